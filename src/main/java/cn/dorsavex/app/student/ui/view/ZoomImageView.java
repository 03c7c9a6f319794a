/*
 * Shows a picture in an ImageView with a pinch, double-tap and drag zoom. Three matrices work
 * together: baseMatrix fits the picture into the view, zoomMatrix holds the user's scale and
 * offset on top of that, and drawMatrix is base followed by zoom. Both gesture detectors change
 * zoomMatrix and then call apply. apply adds any shift needed to centre the picture or close a gap
 * at an edge. That shift is written into zoomMatrix as well as drawMatrix, so the next gesture
 * starts from the corrected place. A new drawable or view size refits the base, and a new drawable
 * also clears the zoom.
 */
package cn.dorsavex.app.student.ui.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Full-screen picture that fits the view and can be zoomed (pinch, up to 4x; double tap toggles
 * 2x) and panned while zoomed; the picture never leaves an empty gap at an edge it covers.
 */
public class ZoomImageView extends AppCompatImageView {

    /**
     * Limit of the zoom on top of the fitted size, not of the picture's pixel size.
     */
    private static final float MAX_SCALE = 4f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF bounds = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without MATRIX scale type the ImageView ignores setImageMatrix.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Scroll distances are the old position minus the new one, so they are negated to
                // move the picture with the finger.
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                apply();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The small margin above 1 absorbs float error after zooming back down; a reset
                // returns to the fitted view.
                if (getScale() > 1.01f) {
                    zoomMatrix.reset();
                    apply();
                } else {
                    zoomBy(2f, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    private float getScale() {
        // zoomMatrix only gets equal x and y scale factors and translations, so its x scale is the
        // zoom level.
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void zoomBy(float factor, float fx, float fy) {
        float scale = getScale();
        // The total zoom is clamped to 1..4. For example, at zoom 3 with factor 2 the target is
        // min(4, 6) = 4, so the matrix is scaled by 4/3 about the focus point.
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        zoomMatrix.postScale(target / scale, target / scale, fx, fy);
        apply();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (zoomMatrix == null) {
            return; // still inside the base constructor; fitted later in onSizeChanged
        }
        // A new picture drops the previous zoom and pan.
        zoomMatrix.reset();
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    /** Fits the picture centred into the view (the unzoomed state). */
    private void fit() {
        Drawable d = getDrawable();
        baseMatrix.reset();
        // With no picture, no size yet, or a drawable without an intrinsic size, the base stays
        // identity.
        if (d == null || getWidth() == 0 || getHeight() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            apply();
            return;
        }
        RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        RectF dst = new RectF(0, 0, getWidth(), getHeight());
        // CENTER scales uniformly and centres. For example, a 1000x500 picture in a 500x800 view
        // is scaled by 0.5 to 500x250 and moved down (800 - 250) / 2 = 275.
        baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        apply();
    }

    /** Keeps the picture against the edges it covers, then draws base x zoom. */
    private void apply() {
        Drawable d = getDrawable();
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        if (d != null) {
            bounds.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            drawMatrix.mapRect(bounds);
            float dx = 0;
            float dy = 0;
            // A picture no wider than the view is centred; a wider one is pulled back only when it
            // leaves a gap. For example, left at 50 gives dx = -50.
            if (bounds.width() <= getWidth()) {
                dx = (getWidth() - bounds.width()) / 2f - bounds.left;
            } else if (bounds.left > 0) {
                dx = -bounds.left;
            } else if (bounds.right < getWidth()) {
                dx = getWidth() - bounds.right;
            }
            if (bounds.height() <= getHeight()) {
                dy = (getHeight() - bounds.height()) / 2f - bounds.top;
            } else if (bounds.top > 0) {
                dy = -bounds.top;
            } else if (bounds.bottom < getHeight()) {
                dy = getHeight() - bounds.bottom;
            }
            if (dx != 0 || dy != 0) {
                // Writing the shift into zoomMatrix keeps a drag past an edge from building up an
                // offset that later gestures would jump from.
                zoomMatrix.postTranslate(dx, dy);
                drawMatrix.postTranslate(dx, dy);
            }
        }
        setImageMatrix(drawMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (getParent() != null) {
            // let a pager swipe pages only while the picture is not zoomed
            getParent().requestDisallowInterceptTouchEvent(getScale() > 1.01f);
        }
        // Returning true keeps the following events of the gesture coming to this view.
        return true;
    }

    @Override
    public boolean performClick() {
        // Single taps reach click listeners through onSingleTapConfirmed, which calls this method.
        return super.performClick();
    }
}
