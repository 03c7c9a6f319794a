/*
 * Draws a ring from the smaller inner side of the view: a full grey track, then a blue arc with
 * round ends that starts at the top and runs clockwise in proportion to progress. Both setProgress
 * variants clamp to 0..100 and cancel any running animation first. The animated variant then moves
 * the field frame by frame, and each change triggers a redraw.
 */
package cn.dorsavex.app.student.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * Circular percentage ring of ProgressText: grey track and a coloured arc for 0..100, optionally
 * animated from the current value.
 */
public class CircularProgressView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * A float, so animation frames between whole values draw smoothly.
     */
    private float progress;
    /**
     * Only the latest animator is kept. Cancelling it before any new value stops two animations
     * from writing progress at once.
     */
    private ValueAnimator animator;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 6dp converted to pixels; both paints use the same width, so the arc covers the track
        // exactly.
        float width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(width);
        trackPaint.setColor(0xFFEEEEEE);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(width);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0xFF2DA3FF);
    }

    /** Sets the progress (0..100) at once. */
    public void setProgress(int progress) {
        if (animator != null) {
            // After cancel, progress keeps the value the animation had reached, so the new value
            // replaces a partial one.
            animator.cancel();
        }
        this.progress = clamp(progress);
        invalidate();
    }

    /** Moves the progress to the value (0..100) over animTime milliseconds. */
    public void setProgress(int progress, long animTime) {
        if (animator != null) {
            animator.cancel();
        }
        // It starts from the value on screen, not from the last target. clamp turns 150 into 100
        // and -5 into 0.
        animator = ValueAnimator.ofFloat(this.progress, clamp(progress));
        animator.setDuration(animTime);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                CircularProgressView.this.progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public int getProgress() {
        // Truncates, so 42.9 mid-animation reads as 42.
        return (int) progress;
    }

    private static float clamp(int value) {
        return Math.max(0, Math.min(100, value));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = trackPaint.getStrokeWidth();
        // The ring uses the smaller inner side, so it stays circular in a non-square view.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        // Centres the square in the leftover space and insets by half the stroke so the stroke
        // isn't clipped. For a 100×100 view with no padding and an 18px stroke, the oval is (9, 9,
        // 91, 91).
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f + stroke / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f + stroke / 2f;
        oval.set(left, top, left + size - stroke, top + size - stroke);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // -90 puts the start at 12 o'clock; a progress of 25 sweeps 90 degrees.
        canvas.drawArc(oval, -90, 360f * progress / 100f, false, progressPaint);
    }
}
