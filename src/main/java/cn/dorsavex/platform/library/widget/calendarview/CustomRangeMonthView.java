/*
 * Month view for range selection that draws selection as rounded pills. A solid circle marks a
 * selected day, and a translucent band of the same height joins neighbouring cells. Scheme dates
 * get an outlined ring. Day numbers are drawn with a paint chosen by selection, today, and whether
 * the day is in range, in the current month and not intercepted.
 */
package cn.dorsavex.platform.library.widget.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.RangeMonthView;

/**
 * 范围带圆角
 * 支持任意范围选择
 */
public class CustomRangeMonthView extends RangeMonthView {

    /**
     * 圆角半径
     */
    private int mRadius;
    private Paint mMiddlePaint;

    public CustomRangeMonthView(Context context) {
        super(context);
    }

    @Override
    protected void onPreviewHook() {
        // Radius is two fifths of the smaller cell side, divided first in integers: 100 gives
        // 20*2=40, and 98 gives 19*2=38.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        // Stroke style makes onDrawScheme draw an outlined ring instead of a filled disc.
        mSchemePaint.setStyle(Paint.Style.STROKE);
        mMiddlePaint = new Paint();
        mMiddlePaint.setColor(Color.parseColor("#440096FF"));
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelectStart, boolean isSelectEnd) {

        // Cell centre; the band spans 2*mRadius vertically around cy.
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;

        int top = cy - mRadius;
        int bottom = cy + mRadius;

        // With both flags set, the band covers the full cell width. With only isSelectStart, the
        // band runs from the left edge to the centre, and a solid square half plus a circle close
        // the right side. With only isSelectEnd, the band runs from the centre to the right edge,
        // followed by the solid shape mirrored to the right.
        if (isSelectStart) {
            if (isSelectEnd) {
                canvas.drawRect(x, top, x + mItemWidth, bottom, mMiddlePaint);
            } else {
                canvas.drawRect(x, top, cx, bottom, mMiddlePaint);//左直角
                canvas.drawRect(cx - mRadius, top, cx, bottom, mSelectedPaint);//画直角
                canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);//画圆角
            }
        } else {
            if (isSelectEnd) {
                canvas.drawRect(cx, top, x + mItemWidth, bottom, mMiddlePaint);
            }
            canvas.drawRect(cx, top, cx + mRadius, bottom, mSelectedPaint);//画直角
            canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);//画圆角
        }
        return false;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, mRadius, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        float cy = y + mTextBaseLine;
        int cx = x + mItemWidth / 2;
        boolean isInRange = isInRange(calendar);
        // True when the date is not intercepted; only such in-range, current-month dates get the
        // normal paints.
        boolean isNotIntercepted = !onCalendarIntercept(calendar);

        // Selected text always uses mSelectTextPaint. Otherwise today wins, and a scheme date uses
        // mSchemeTextPaint where a plain date uses mCurMonthTextPaint.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    cy,
                    mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, cy,
                    calendar.isCurrentDay() ? mCurDayTextPaint :  //今天
                            calendar.isCurrentMonth() && isInRange && isNotIntercepted ? mSchemeTextPaint : mOtherMonthTextPaint);//非今天
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx,
                    cy,
                    calendar.isCurrentDay() ? mCurDayTextPaint :  //今天
                            calendar.isCurrentMonth() && isInRange && isNotIntercepted ?
                                    mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }
}
