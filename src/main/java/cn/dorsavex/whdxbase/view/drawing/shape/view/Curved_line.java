package cn.dorsavex.whdxbase.view.drawing.shape.view;

import android.graphics.Canvas;
import android.graphics.Path;

/**
 * Free-hand stroke: the touch points joined by quadratic curves through their midpoints, so the
 * line is smooth. A tap draws a dot.
 */
public class Curved_line extends BaseXX {
    private final Path path = new Path();
    private float lastX, lastY;
    private boolean moved;

    @Override
    public void down(MovingMultipleXY point) {
        lastX = point.getBitmapX();
        lastY = point.getBitmapY();
        path.reset();
        path.moveTo(lastX, lastY);
        moved = false;
    }

    @Override
    public void move(MovingMultipleXY point) {
        float x = point.getBitmapX();
        float y = point.getBitmapY();
        path.quadTo(lastX, lastY, (x + lastX) / 2f, (y + lastY) / 2f);
        lastX = x;
        lastY = y;
        moved = true;
    }

    @Override
    public void up(MovingMultipleXY point) {
        float x = point.getBitmapX();
        float y = point.getBitmapY();
        if (moved) {
            path.lineTo(x, y);
        } else {
            // A tap: a zero-length segment, which the round cap draws as a dot.
            path.lineTo(x + 0.1f, y + 0.1f);
        }
        lastX = x;
        lastY = y;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (paint != null) {
            canvas.drawPath(path, paint);
        }
    }
}
