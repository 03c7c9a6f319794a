// Stand-in for CalendarView 3.7.x (not served): a week bar over month pages (ViewPager), with
// range selection between a start and an end day, a selectable date range, an intercept hook and
// month-change notifications. Layout attributes: month_view / week_bar_view (class names),
// calendar_height, week_bar_height, day_text_size and the colours in attrs CalendarView.
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.dorsavex.app.student.R;

public class CalendarView extends LinearLayout {
    private final ViewPager mMonthPager;
    private final String mMonthViewClass;
    private final int mItemHeight;
    private final float mDayTextSize;
    private final int mCurMonthTextColor;
    private final int mOtherMonthTextColor;
    private final int mCurDayTextColor;
    private final int mSelectedThemeColor;
    private final int mSelectedTextColor;
    private final int mSchemeThemeColor;
    private final int mSchemeTextColor;

    private Calendar mMinDate = Calendar.of(1971, 1, 1);
    private Calendar mMaxDate = Calendar.of(2055, 12, 31);
    private Calendar mSelectStart;
    private Calendar mSelectEnd;
    private int mNotifiedPage = -1;

    private OnCalendarRangeSelectListener mRangeSelectListener;
    private OnMonthChangeListener mMonthChangeListener;
    private OnCalendarInterceptListener mInterceptListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CalendarView);
        mMonthViewClass = a.getString(R.styleable.CalendarView_month_view);
        String weekBarClass = a.getString(R.styleable.CalendarView_week_bar_view);
        mItemHeight = a.getDimensionPixelSize(R.styleable.CalendarView_calendar_height, (int) (56 * density));
        int weekBarHeight = a.getDimensionPixelSize(R.styleable.CalendarView_week_bar_height, (int) (40 * density));
        mDayTextSize = a.getDimension(R.styleable.CalendarView_day_text_size,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics()));
        mCurMonthTextColor = a.getColor(R.styleable.CalendarView_current_month_text_color, 0xFF333333);
        mOtherMonthTextColor = a.getColor(R.styleable.CalendarView_other_month_text_color, 0xFFC8C8C8);
        mCurDayTextColor = a.getColor(R.styleable.CalendarView_current_day_text_color, 0xFFE53935);
        mSelectedThemeColor = a.getColor(R.styleable.CalendarView_selected_theme_color, 0xFF2DA3FF);
        mSelectedTextColor = a.getColor(R.styleable.CalendarView_selected_text_color, Color.WHITE);
        mSchemeThemeColor = a.getColor(R.styleable.CalendarView_scheme_theme_color, 0xFF2DA3FF);
        mSchemeTextColor = a.getColor(R.styleable.CalendarView_scheme_text_color, 0xFF333333);
        a.recycle();

        WeekBar weekBar = weekBarClass == null ? new WeekBar(context) : (WeekBar) newView(weekBarClass);
        if (weekBar.getChildCount() == 0) {
            weekBar.addDefaultLabels();
        }
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, weekBarHeight));

        mMonthPager = new ViewPager(context);
        mMonthPager.setId(View.generateViewId());
        mMonthPager.setAdapter(new MonthAdapter());
        mMonthPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                notifyMonth(position);
            }
        });
        addView(mMonthPager, new LayoutParams(LayoutParams.MATCH_PARENT, mItemHeight * 6));
        mMonthPager.setCurrentItem(pageOf(getCurYear(), getCurMonth()), false);
    }

    private View newView(String className) {
        try {
            return (View) Class.forName(className).getConstructor(Context.class).newInstance(getContext());
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot create " + className, e);
        }
    }

    // ---- today ----

    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
    }

    // ---- range and paging ----

    /** Only days from min to max (inclusive) can be selected; pages cover their months. */
    public void setRange(int minYear, int minYearMonth, int minYearDay, int maxYear, int maxYearMonth, int maxYearDay) {
        Calendar min = Calendar.of(minYear, minYearMonth, minYearDay);
        Calendar max = Calendar.of(maxYear, maxYearMonth, maxYearDay);
        if (min.key() > max.key()) {
            return;
        }
        Calendar shown = monthOfPage(mMonthPager.getCurrentItem());
        mMinDate = min;
        mMaxDate = max;
        mNotifiedPage = -1;
        mMonthPager.getAdapter().notifyDataSetChanged();
        mMonthPager.setCurrentItem(clampPage(pageOf(shown.getYear(), shown.getMonth())), false);
    }

    public void scrollToCurrent() {
        int page = clampPage(pageOf(getCurYear(), getCurMonth()));
        mMonthPager.setCurrentItem(page, false);
        notifyMonth(page);
    }

    private int pageCount() {
        return pageOf(mMaxDate.getYear(), mMaxDate.getMonth()) + 1;
    }

    private int pageOf(int year, int month) {
        return (year - mMinDate.getYear()) * 12 + month - mMinDate.getMonth();
    }

    private int clampPage(int page) {
        return Math.max(0, Math.min(pageCount() - 1, page));
    }

    private Calendar monthOfPage(int page) {
        int months = mMinDate.getYear() * 12 + mMinDate.getMonth() - 1 + page;
        return Calendar.of(months / 12, months % 12 + 1, 1);
    }

    private void notifyMonth(int page) {
        if (page != mNotifiedPage && mMonthChangeListener != null) {
            mNotifiedPage = page;
            Calendar month = monthOfPage(page);
            mMonthChangeListener.onMonthChange(month.getYear(), month.getMonth());
        }
    }

    // ---- selection ----

    /** Starts a new range at this day (clearing the end) and shows its month. */
    public void setSelectStartCalendar(Calendar startCalendar) {
        if (startCalendar == null || !canSelect(startCalendar, false)) {
            return;
        }
        mSelectStart = startCalendar;
        mSelectEnd = null;
        if (mRangeSelectListener != null) {
            mRangeSelectListener.onCalendarRangeSelect(startCalendar, false);
        }
        mMonthPager.setCurrentItem(clampPage(pageOf(startCalendar.getYear(), startCalendar.getMonth())), false);
        refreshPages();
    }

    /** Closes the range started by setSelectStartCalendar; ignored before the start day. */
    public void setSelectEndCalendar(Calendar endCalendar) {
        if (endCalendar == null || mSelectStart == null || endCalendar.key() < mSelectStart.key()
                || !canSelect(endCalendar, false)) {
            return;
        }
        mSelectEnd = endCalendar;
        if (mRangeSelectListener != null) {
            mRangeSelectListener.onCalendarRangeSelect(endCalendar, true);
        }
        refreshPages();
    }

    private boolean canSelect(Calendar day, boolean isClick) {
        if (isIntercepted(day)) {
            mInterceptListener.onCalendarInterceptClick(day, isClick);
            return false;
        }
        if (!isInRange(day)) {
            if (mRangeSelectListener != null) {
                mRangeSelectListener.onCalendarSelectOutOfRange(day);
            }
            return false;
        }
        return true;
    }

    /**
     * A tap starts a new range unless a start is waiting for its end; a day before that start
     * restarts the range there.
     */
    void onDayClick(Calendar day) {
        if (!canSelect(day, true)) {
            return;
        }
        // This stub always applies range selection, whereas the library uses these start and end
        // rules only when select_mode is range_mode.
        boolean isEnd = mSelectStart != null && mSelectEnd == null && day.key() >= mSelectStart.key();
        if (isEnd) {
            mSelectEnd = day;
        } else {
            mSelectStart = day;
            mSelectEnd = null;
        }
        if (mRangeSelectListener != null) {
            mRangeSelectListener.onCalendarRangeSelect(day, isEnd);
        }
        if (!day.isCurrentMonth()) {
            mMonthPager.setCurrentItem(clampPage(pageOf(day.getYear(), day.getMonth())), true);
        }
        refreshPages();
    }

    private void refreshPages() {
        for (int i = 0; i < mMonthPager.getChildCount(); i++) {
            mMonthPager.getChildAt(i).invalidate();
        }
    }

    boolean isSelected(Calendar day) {
        if (mSelectStart == null) {
            return false;
        }
        if (mSelectEnd == null) {
            return day.key() == mSelectStart.key();
        }
        return day.key() >= mSelectStart.key() && day.key() <= mSelectEnd.key();
    }

    boolean isInRange(Calendar day) {
        return day.key() >= mMinDate.key() && day.key() <= mMaxDate.key();
    }

    boolean isIntercepted(Calendar day) {
        return mInterceptListener != null && mInterceptListener.onCalendarIntercept(day);
    }

    int getItemHeight() {
        return mItemHeight;
    }

    void applyPaints(RangeMonthView view) {
        Paint[] texts = {view.mCurMonthTextPaint, view.mOtherMonthTextPaint, view.mCurDayTextPaint,
                view.mSchemeTextPaint, view.mSelectTextPaint};
        int[] colors = {mCurMonthTextColor, mOtherMonthTextColor, mCurDayTextColor, mSchemeTextColor, mSelectedTextColor};
        for (int i = 0; i < texts.length; i++) {
            texts[i].setTextSize(mDayTextSize);
            texts[i].setTextAlign(Paint.Align.CENTER);
            texts[i].setColor(colors[i]);
        }
        view.mSelectedPaint.setStyle(Paint.Style.FILL);
        view.mSelectedPaint.setColor(mSelectedThemeColor);
        view.mSchemePaint.setColor(mSchemeThemeColor);
    }

    // ---- listeners ----

    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) {
        mRangeSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        mInterceptListener = listener;
        refreshPages();
    }

    public interface OnCalendarRangeSelectListener {
        /** A tapped day lies outside the range set by setRange. */
        void onCalendarSelectOutOfRange(Calendar calendar);

        /**
         * This stub never calls onSelectOutOfRange; the library fires it when a chosen range is
         * shorter or longer than the limits set through setSelectRange, with isOutOfMinRange
         * telling which limit was broken.
         */
        void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange);

        void onCalendarRangeSelect(Calendar calendar, boolean isEnd);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    // ---- pages ----

    private final class MonthAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pageCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            RangeMonthView view = mMonthViewClass == null ? new PlainMonthView(getContext())
                    : (RangeMonthView) newView(mMonthViewClass);
            Calendar month = monthOfPage(position);
            view.setup(CalendarView.this, month.getYear(), month.getMonth());
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }

    /** Month page used when the layout names no month_view: a filled square per selected day. */
    private static final class PlainMonthView extends RangeMonthView {
        PlainMonthView(Context context) {
            super(context);
        }

        @Override
        protected void onPreviewHook() {
        }

        @Override
        protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                         boolean isSelectedPre, boolean isSelectedNext) {
            canvas.drawRect(x, y, x + mItemWidth, y + mItemHeight, mSelectedPaint);
            return false;
        }

        @Override
        protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected) {
        }

        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
            Paint paint = isSelected ? mSelectTextPaint : calendar.isCurrentDay() ? mCurDayTextPaint
                    : calendar.isCurrentMonth() && isInRange(calendar) ? mCurMonthTextPaint : mOtherMonthTextPaint;
            canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine, paint);
        }
    }
}
