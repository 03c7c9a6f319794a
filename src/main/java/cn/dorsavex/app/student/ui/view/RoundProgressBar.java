package cn.dorsavex.app.student.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Ring progress of the recording buttons: a background ring (setCricleColor) and an arc from the
 * top, clockwise, for the progress (setCricleProgressColor). Progress runs from 0 to max (100 unless
 * setMax changes it).
 */
public class RoundProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int cricleColor = 0xFFF2F2F2;
    private int cricleProgressColor = 0xFF2DA3FF;
    private final float ringWidth;
    private int progress;
    private int max = 100;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ringWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setCricleColor(int color) {
        this.cricleColor = color;
        invalidate();
    }

    public void setCricleProgressColor(int color) {
        this.cricleProgressColor = color;
        invalidate();
    }

    public synchronized void setMax(int max) {
        this.max = Math.max(1, max);
        this.progress = Math.min(this.progress, this.max);
        postInvalidate();
    }

    /** Progress between 0 and max; values outside are clamped. */
    public synchronized void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(max, progress));
        postInvalidate();
    }

    public synchronized int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = ringWidth / 2f;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2f + half;
        float top = (getHeight() - size) / 2f + half;
        oval.set(left, top, left + size - ringWidth, top + size - ringWidth);
        paint.setColor(cricleColor);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(cricleProgressColor);
        canvas.drawArc(oval, -90, 360f * progress / max, false, paint);
    }
}
