package cn.dorsavex.whdxbase.view.drawing.shape.view;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A shape drawn on HuaBanView by one touch gesture. HuaBanView creates it by class name (it needs
 * a public no-argument constructor), hands it its own Paint through newBxx, feeds it the gesture
 * through down/move/up, and replays it with onDraw on every frame.
 */
public abstract class BaseXX {
    protected Paint paint;

    public void newBxx(Paint paint) {
        this.paint = paint;
    }

    public abstract void down(MovingMultipleXY point);

    public abstract void move(MovingMultipleXY point);

    public abstract void up(MovingMultipleXY point);

    public abstract void onDraw(Canvas canvas);
}
