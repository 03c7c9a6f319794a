/*
 * Makes the standard seek bar vertical by giving its superclass swapped width and height and
 * rotating the canvas, so the inherited horizontal layout and drawing run along the view's height.
 * Touches are mapped from the y coordinate by hand, with the top as the maximum and the bottom as
 * zero.
 */
package cn.dorsavex.app.student.ui.activity.item_prelesson.ccvideo;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

public class VerticalSeekBar extends AppCompatSeekBar {


    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Passes the height as the width so the superclass lays out its track along the vertical
        // extent.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // The superclass measured with swapped specs; swapping the result back yields a tall,
        // narrow view.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas c) {
        // Rotating by -90 degrees and then shifting by -height maps the superclass's left-to-right
        // track onto bottom-to-top in view coordinates.
        c.rotate(-90);
        c.translate(-getHeight(), 0);
        super.onDraw(c);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Re-runs the swapped size pass after each change so the superclass lays out its drawables
        // again for the new progress.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // A disabled bar returns false, leaving the touch to its parents.
        if (!isEnabled()) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Inverts y: with max 100 and height 200, a touch at y 50 gives 100 - 25 = 75; y 0
                // gives max and y equal to the height gives 0.
                setProgress((int) (getMax() - (getMax() * event.getY() / getHeight())));
                return true;

            default:
                // Other actions, such as cancel, go to the superclass unchanged.
                return super.onTouchEvent(event);
        }
    }
}
