/*
 * Wraps a third-party CalendarView, inflated from a layout together with a month label, and
 * registers itself for range-select, month-change and intercept callbacks. Selectable dates run
 * from 1 Jan 2010 to today, and the view scrolls to today once it has been laid out. Each range
 * pick is stored as a Calendar and as a "yyyy-MM-dd" string and is forwarded to one optional
 * OnCalendarSelectedListener. A new start pick clears the stored end. setRangeCalendar preselects
 * a range whose end date BcCalendarUtil computes from a start date and a day count.
 */
package cn.dorsavex.platform.library.widget.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.dorsavex.platform.library.util.util.LogUtils;
import cn.dorsavex.platform.library.widget.R;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import java.util.Locale;

/**
 * 日历控件
 *
 * 续订年度 开始日：{@link #setRangeCalendar(Calendar, int)} 或 {@link #setRangeCalendar(int, int, int, int)}
 **/
public class BcCalendarView extends ConstraintLayout implements
        CalendarView.OnCalendarInterceptListener,
        CalendarView.OnCalendarRangeSelectListener,
        CalendarView.OnMonthChangeListener {

    /**
     * Indexed by calendar.getWeek(), so index 0 must match the Sunday label.
     */
    private static final String[] WEEK = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    CalendarView mCalendarView;
    private TextView mTvMonth;

    public BcCalendarView(Context context) {
        this(context, null);
    }

    public BcCalendarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BcCalendarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.library_widget_view_calendar_view, this);
        mCalendarView = findViewById(R.id.calendarView);
        mTvMonth = findViewById(R.id.tvMonth);

        mCalendarView.setOnCalendarRangeSelectListener(this);
        mCalendarView.setOnMonthChangeListener(this);
        mCalendarView.setOnCalendarInterceptListener(this);

        int curYear = mCalendarView.getCurYear();
        int curMonth = mCalendarView.getCurMonth();
        int curDay = mCalendarView.getCurDay();
        mCalendarView.setRange(2010, 1, 1, curYear, curMonth, curDay);
        // Posted to the view's queue so the scroll runs after construction has finished, not while
        // the layout is still being built.
        mCalendarView.post(() -> mCalendarView.scrollToCurrent());
    }

    /**
     * 开始日期
     */
    private Calendar mStartCalendar;
    private String mStartCalendarStr;

    /**
     * 结束日期
     */
    private Calendar mEndCalendar;
    private String mEndCalendarStr;

    @Override
    public void onCalendarRangeSelect(Calendar calendar, boolean isEnd) {
        LogUtils.d((isEnd ? "结束日期：" : ("开始日期：" + calendar.getMonth() + "月" + calendar.getDay() + "日" + WEEK[calendar.getWeek()])));

        String month = String.format(Locale.getDefault(), "%02d", calendar.getMonth());
        // Each part is zero-padded to two digits, while four-digit years stay as they are; for
        // example 2024, 3, 5 becomes "2024-03-05".
        String year = String.format(Locale.getDefault(), "%02d", calendar.getYear());
        String day = String.format(Locale.getDefault(), "%02d", calendar.getDay());

        // An end pick sends both strings. A start pick resets the end to null in both forms, so
        // the listener sees a half-open range until the end is chosen.
        if (isEnd) {
            mEndCalendar = calendar;
            mEndCalendarStr = String.format("%s-%s-%s", year, month, day);
            if (mListener != null) {
                mListener.onCalendarRangeSelected(mStartCalendarStr, mEndCalendarStr);
            }
        } else {
            mStartCalendar = calendar;
            mEndCalendar = null;
            mStartCalendarStr = String.format("%s-%s-%s", year, month, day);
            mEndCalendarStr = null;
            if (mListener != null) {
                mListener.onCalendarRangeSelected(mStartCalendarStr, null);
            }
        }

    }

    /**
     * The label shows year and month unpadded, for example "2024年3月", and the same values go to
     * the listener.
     */
    @Override
    public void onMonthChange(int year, int month) {
        //当前页面年月
        mTvMonth.setText(String.format("%s年%s月", year, month));
        if (mListener != null) {
            mListener.onMonthChange(year, month);
        }
    }

    public void scrollToCurrent() {
        mCalendarView.scrollToCurrent();
    }

    /**
     * 根据开始日期和区间范围设置默认选择
     *
     * @param calendar 开始日期
     * @param rangeToDays 区间天数
     */
    public void setRangeCalendar(Calendar calendar, int rangeToDays) {
        // Start is set before end on the calendar view. The end date comes from BcCalendarUtil
        // using the given day count.
        Calendar result = BcCalendarUtil.getRangeToCalendar(calendar, rangeToDays);
        mCalendarView.setSelectStartCalendar(calendar);
        mCalendarView.setSelectEndCalendar(result);
    }

    /**
     * 根据开始日期和区间范围设置默认选择
     *
     * @param year        开始日期所在年
     * @param month       开始日期所在月
     * @param day         开始日期
     * @param rangeToDays 区间天数
     */
    public void setRangeCalendar(int year, int month, int day, int rangeToDays) {
        // Only year, month and day are filled in; other Calendar fields keep their defaults.
        Calendar startCalendar = new Calendar();
        startCalendar.setYear(year);
        startCalendar.setMonth(month);
        startCalendar.setDay(day);
        setRangeCalendar(startCalendar, rangeToDays);
    }

    /**
     * Null until the first start pick arrives through onCalendarRangeSelect; setRangeCalendar does
     * not assign it here.
     */
    public Calendar getStartCalendar() {
        return mStartCalendar;
    }

    public Calendar getEndCalendar() {
        return mEndCalendar;
    }

    /**
     * Holds a single listener; each call to the setter replaces the previous one.
     */
    private OnCalendarSelectedListener mListener;

    public void setOnCalendarSelectedListener(OnCalendarSelectedListener listener) {
        this.mListener = listener;
    }

    public interface OnCalendarSelectedListener {
        /**
         * @param year  当前页面年
         * @param month 当前页面月
         */
        void onMonthChange(int year, int month);

        /**
         * @param startCalendar 开始日期
         * @param endCalendar   结束日期
         */
        void onCalendarRangeSelected(String startCalendar, String endCalendar);
    }

    @Override
    public void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange) {

    }

    @Override
    public void onCalendarSelectOutOfRange(Calendar calendar) {

    }

    /**
     * Returning false means no date is blocked by the intercept check.
     */
    @Override
    public boolean onCalendarIntercept(Calendar calendar) {
        return false;
    }

    @Override
    public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {

    }
}
