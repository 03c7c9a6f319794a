// Stand-in for CalendarView 3.7.x (not served): one month page in range-selection mode. It lays
// the days out in week rows (Sunday first), draws each through the subclass hooks and passes taps
// to the CalendarView.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public abstract class RangeMonthView extends View {
    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;

    protected Paint mCurMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mOtherMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mCurDayTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSchemeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSelectTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private CalendarView mCalendarView;
    private final List<Calendar> mItems = new ArrayList<>();
    private float mDownX;
    private float mDownY;

    public RangeMonthView(Context context) {
        super(context);
    }

    /** Called once the item size and paints are ready, before drawing. */
    protected abstract void onPreviewHook();

    /**
     * Draws the background of a selected day. isSelectedPre / isSelectedNext tell whether the day
     * before / after is selected too. Returning true also draws the scheme mark.
     */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                              boolean isSelectedPre, boolean isSelectedNext);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    /** Whether the day lies inside the range set by CalendarView.setRange. */
    protected final boolean isInRange(Calendar calendar) {
        return mCalendarView != null && mCalendarView.isInRange(calendar);
    }

    /** Whether the OnCalendarInterceptListener blocks this day. */
    protected final boolean onCalendarIntercept(Calendar calendar) {
        return mCalendarView != null && mCalendarView.isIntercepted(calendar);
    }

    /** Binds the page to its month and takes sizes and colours from the calendar. */
    final void setup(CalendarView calendarView, int year, int month) {
        mCalendarView = calendarView;
        mItemHeight = calendarView.getItemHeight();
        calendarView.applyPaints(this);
        mItems.clear();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int offset = c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        // This stub lays out only as many week rows as the month needs, four to six, where the
        // library's default all-month mode always shows six. For example, a 28-day month starting
        // on Sunday gives (0 + 28 + 6) / 7 = 4 rows.
        int rows = (offset + days + 6) / 7;
        c.add(java.util.Calendar.DAY_OF_MONTH, -offset);
        for (int i = 0; i < rows * 7; i++) {
            Calendar day = Calendar.of(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                    c.get(java.util.Calendar.DAY_OF_MONTH));
            day.setCurrentMonth(day.getYear() == year && day.getMonth() == month);
            mItems.add(day);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2f;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), mItems.size() / 7 * mItemHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mItemWidth = w / 7;
        onPreviewHook();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCalendarView == null || mItemWidth == 0) {
            return;
        }
        for (int i = 0; i < mItems.size(); i++) {
            Calendar day = mItems.get(i);
            int x = (i % 7) * mItemWidth;
            int y = (i / 7) * mItemHeight;
            boolean selected = mCalendarView.isSelected(day);
            if (selected) {
                boolean pre = mCalendarView.isSelected(shift(day, -1));
                boolean next = mCalendarView.isSelected(shift(day, 1));
                // hasScheme is always false here and onDrawScheme is never called, while the
                // library passes each day's scheme flag and draws the schemes set through
                // setSchemeDate.
                onDrawSelected(canvas, day, x, y, false, pre, next);
            }
            onDrawText(canvas, day, x, y, false, selected);
        }
    }

    private static Calendar shift(Calendar day, int days) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(day.getYear(), day.getMonth() - 1, day.getDay());
        c.add(java.util.Calendar.DAY_OF_MONTH, days);
        return Calendar.of(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                c.get(java.util.Calendar.DAY_OF_MONTH));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - mDownX) > slop || Math.abs(event.getY() - mDownY) > slop
                        || mItemWidth == 0 || mItemHeight == 0) {
                    return true;
                }
                int col = Math.min(6, (int) (event.getX() / mItemWidth));
                int index = (int) (event.getY() / mItemHeight) * 7 + col;
                if (index >= 0 && index < mItems.size() && mCalendarView != null) {
                    mCalendarView.onDayClick(mItems.get(index));
                }
                return true;
            default:
                return true;
        }
    }
}
