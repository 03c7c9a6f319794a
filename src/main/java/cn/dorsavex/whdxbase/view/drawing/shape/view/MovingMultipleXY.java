package cn.dorsavex.whdxbase.view.drawing.shape.view;

/**
 * A touch point on the drawing board with the board's zoom (multip) and offset (pw, py), so a
 * shape can map it onto the board's bitmap: bitmap x = x / multip - pw, bitmap y = y / multip - py.
 */
public class MovingMultipleXY {
    public final float x;
    public final float y;
    private float multip = 1f;
    private float pw;
    private float py;

    public MovingMultipleXY(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public MovingMultipleXY setMultip(float multip) {
        this.multip = multip == 0 ? 1f : multip;
        return this;
    }

    public MovingMultipleXY setPw(float pw) {
        this.pw = pw;
        return this;
    }

    public MovingMultipleXY setPy(float py) {
        this.py = py;
        return this;
    }

    public float getMultip() {
        return multip;
    }

    /**
     * x on the board's bitmap.
     */
    public float getBitmapX() {
        return x / multip - pw;
    }

    /**
     * y on the board's bitmap.
     */
    public float getBitmapY() {
        return y / multip - py;
    }
}
