/*
 * Keeps the text on a single line inside the view's inner width by lowering the text size one
 * pixel at a time from maxTextSize. It refits whenever the text, the requested size or the width
 * changes.
 */
package cn.dorsavex.app.student.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One-line TextView that shrinks its text size (down to 10sp) so a long word fits its width; the
 * size set in the layout is the largest one used.
 */
public class AutoFitTextView extends AppCompatTextView {

    /**
     * Not final because setTextSize replaces it. refit's own size changes call super directly, so
     * they never lower this ceiling.
     */
    private float maxTextSize;
    private final float minTextSize;
    private final Paint measurePaint = new Paint();

    public AutoFitTextView(Context context) {
        this(context, null);
    }

    public AutoFitTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoFitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Read before any refit, so it holds the size from the layout or style.
        maxTextSize = getTextSize();
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics());
        setMaxLines(1);
    }

    private void refit(CharSequence text, int width) {
        int available = width - getPaddingLeft() - getPaddingRight();
        // Width is 0 before layout, e.g. for text set while the view is inflated, so nothing is
        // fitted until onSizeChanged passes the real width.
        if (available <= 0 || text == null || maxTextSize <= 0) {
            return;
        }
        // Trial sizes go to a copy of the paint, so the drawn text changes only once, at the end.
        measurePaint.set(getPaint());
        float size = maxTextSize;
        measurePaint.setTextSize(size);
        // The loop stops when the text fits or the size has dropped to the floor. Because the step
        // is 1px it can end up to 1px below minTextSize. With 200px free and text 300px wide at
        // 40px, it ends near 27px, since width scales roughly with size.
        while (size > minTextSize && measurePaint.measureText(text.toString()) > available) {
            size -= 1;
            measurePaint.setTextSize(size);
        }
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // An outside size change sets a new ceiling and refits at once.
        maxTextSize = getTextSize();
        refit(getText(), getWidth());
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refit(text, getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Changes only in height skip the refit, since only width limits the line.
        if (w != oldw) {
            refit(getText(), w);
        }
    }
}
