/*
 * Shows one cell per month number in the data list, labelled with the number plus 月, and tracks
 * the month the user picks. Months up to the calendar's current month stay clickable when showYear
 * is the calendar's year or later; later months are grayed out and ignore taps. For earlier years
 * every month is clickable. A tap stores the month and showYear as the last pick, tells the
 * listener and redraws. Setting background to zero or more grays out every month and turns off all
 * clicks.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dorsavex.app.student.R;

import java.util.Calendar;
import java.util.List;

/**
 * 日历月列表
 */
public class CalendarAdapter extends BaseAdapter {
    //上下文
    private Context mContext;
    //数据源
    private java.util.List<Integer> datas;
    //日历类当前时间
    private Calendar calendar;
    //上次选择的日期
    public int lastSelectedMonth;
    /**
     * Year of the last pick. Together with lastSelectedMonth it keeps the highlight in the year it
     * was made, so changing showYear hides it.
     */
    public int lastSelectedYear;
    //选中的日期
    public int selectedMonth = -1;
    //当前背景
    public int background = -1;
    /**
     * Year on display. It is compared with the calendar's year to find the enabled months, and
     * with lastSelectedYear for the highlight.
     */
    public int showYear;
    //日期点击接口
    private OnMonthSelectListener onMonthSelectListener;

    //设置日期点击接口
    public void setOnMonthSelectListener(OnMonthSelectListener onMonthSelectListener) {
        this.onMonthSelectListener = onMonthSelectListener;
    }

    public CalendarAdapter(Context context, List<Integer> list, Calendar c) {
        mContext = context;
        datas = list;
        calendar = c;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Integer getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // A new view is inflated on every call and the recycled one is ignored, so colors,
        // background and click listener always start from the layout's defaults.
        View mView = LayoutInflater.from(mContext).inflate(R.layout.item_calendar_month, null, false);

        TextView tvMonth = mView.findViewById(R.id.tv_month);
        tvMonth.setText(datas.get(position) + "月");

        if (background < 0) {
            tvMonth.setTextColor(Color.parseColor("#020202"));
            if (selectedMonth == datas.get(position)) {
                tvMonth.setTextColor(mContext.getResources().getColor(android.R.color.white));
                tvMonth.setBackgroundResource(R.drawable.shape_day_bg);
            } else {
                tvMonth.setBackgroundResource(0);
            }

            //将该日期之前和当前日期的格式
            if (datas.get(position) <= grayAfterCurrentMonth()) {
                tvMonth.setTextColor(Color.parseColor("#020202"));
                //是否是刚开始选中
                if (lastSelectedYear == showYear && lastSelectedMonth == datas.get(position)) {
                    tvMonth.setBackgroundResource(R.drawable.shape_day_bg);
                    tvMonth.setTextColor(mContext.getResources().getColor(android.R.color.white));
                } else {
                    tvMonth.setBackgroundResource(0);
                }

                tvMonth.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedMonth = datas.get(position);
                        //将选中的月份赋值给上一次选中的月份
                        lastSelectedMonth = selectedMonth;
                        lastSelectedYear = showYear;
                        // A listener must be set before any enabled month is tapped, because it is
                        // called without a null check.
                        onMonthSelectListener.onMonth(selectedMonth);
                        // Redrawing moves the highlight: only the cell whose month and year match
                        // the new last pick gets the selected background.
                        notifyDataSetChanged();
                    }
                });
            } else {
                //大于当前日期，文字显示灰色
                tvMonth.setTextColor(mContext.getResources().getColor(android.R.color.darker_gray));
                tvMonth.setBackgroundResource(0);
            }
        } else {
            tvMonth.setTextColor(mContext.getResources().getColor(android.R.color.darker_gray));
            tvMonth.setBackgroundResource(0);
        }
        return mView;
    }

    /**
     * 将该月份后面的日期显示为灰色
     */
    private int grayAfterCurrentMonth() {
        // Returns the highest enabled month. Calendar.MONTH is zero-based, so for March 2024 with
        // showYear 2024 this gives 2 + 1 = 3 and months 1 to 3 are enabled. With showYear 2023 it
        // returns 13, which is above every month, so all are enabled.
        if (calendar.get(Calendar.YEAR) <= showYear) {
            return calendar.get(Calendar.MONTH) + 1;
        }
        return 13;
    }

    public interface OnMonthSelectListener {
        void onMonth(int month);
    }
}
