/*
 * Shows a dialog for picking a month in a year from five years before to five years after the year
 * of the given Calendar. The constructor reads the year and month fields first, then builds the
 * layout and sets up CalendarAdapter with the starting selection. The left and right arrows change
 * currentYear within those bounds, copy it into the adapter and refresh the grid. When the adapter
 * reports a month through onMonth, the dialog waits briefly, records the pick, tells the listener
 * and dismisses itself.
 */
package cn.dorsavex.app.student.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.adapter.CalendarAdapter;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.view.widget.XGridView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class YearMonthDialog extends Dialog implements CalendarAdapter.OnMonthSelectListener, View.OnClickListener {
    /**
     * Holds the values 1 to 12, filled once in initDataCalendar and passed to the adapter as the
     * grid data.
     */
    private List<Integer> months = new ArrayList<>();

    private TextView yearTV;
    private ImageView leftIV, rightIV;

    private CalendarAdapter adapter;
    /**
     * currentYear is the year on display and is changed by the arrows; currentMonth is 1-based.
     */
    private int currentYear, currentMonth;

    private int year, leftYear, rightYear;//year=初始年份;leftYear=最小年份;rightYear=最大年份

    private OnDateSetListener onDateSetListener;

    private Calendar calendar;

    /**
     * initDataCalendar must run before initViewDialog, which reads currentYear, currentMonth and
     * months.
     */
    public YearMonthDialog(@NonNull Context context, int themeResId, OnDateSetListener onDateSetListener, @NonNull Calendar calendar) {
        super(context, themeResId);
        this.calendar = calendar;
        this.onDateSetListener = onDateSetListener;
        initDataCalendar();
        initViewDialog();
    }

    private void initDataCalendar() {
        year = calendar.get(Calendar.YEAR);
        currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12; for example, a March calendar
        // gives 2 + 1 = 3.
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        //允许查看五年之前和五年之后的年份
        leftYear = currentYear - 5;
        // A calendar in 2020 gives a range of 2015 to 2025, eleven years in all.
        rightYear = currentYear + 5;
        for (int i = 1; i < 13; i++) {
            months.add(i);
        }
    }

    private void initViewDialog() {
        View contentView = getLayoutInflater().inflate(R.layout.layout_calendar, null, false);
        yearTV = contentView.findViewById(R.id.tv_year);
        yearTV.setText(currentYear + "");
        leftIV = contentView.findViewById(R.id.iv_left);
        rightIV = contentView.findViewById(R.id.iv_right);
        XGridView month_gridView = contentView.findViewById(R.id.gridview_month);
        adapter = new CalendarAdapter(getContext(), months, calendar);
        // The current selection and the last selection both start at the calendar's own month and
        // year.
        adapter.selectedMonth = currentMonth;
        adapter.lastSelectedYear = currentYear;
        adapter.lastSelectedMonth = currentMonth;
        adapter.showYear = currentYear;
        adapter.setOnMonthSelectListener(this);

        month_gridView.setAdapter(adapter);

        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(contentView);

        contentView.findViewById(R.id.iv_left).setOnClickListener(this);
        contentView.findViewById(R.id.iv_right).setOnClickListener(this);

    }

    @Override
    public void onMonth(final int month) {
        //保持显示选中状态
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.lastSelectedYear = currentYear;
                adapter.lastSelectedMonth = month;
                onDateSetListener.onDateSet(currentYear, month);
                YearMonthDialog.this.dismiss();
                LogUtils.d("YearMonthDialog", "年：" + currentYear + "月：" + month);
            }
        }, 200);

    }


    @Override
    public void onClick(View v) {
        // Reset before the switch, so a click from any other view leaves background at -1.
        adapter.background = -1;
        switch (v.getId()) {
            case R.id.iv_left:
                //显示上一年
                rightIV.setVisibility(View.VISIBLE);
                // At a bound, the click changes no state and only rewrites the label. Going from
                // 2016 with leftYear 2015 moves to 2015, and the check below then hides the left
                // arrow.
                if (currentYear > leftYear) {
                    currentYear -= 1;
                    // Changing the year clears the highlighted month in the grid.
                    adapter.selectedMonth = -1;
                    // Years after the initial year get background 0; the initial year and earlier
                    // years get -1.
                    if (currentYear > year) {
                        adapter.background = 0;
                    } else {
                        adapter.background = -1;
                    }
                    adapter.showYear = currentYear;
                    adapter.notifyDataSetChanged();
                }
                if (currentYear == leftYear) {
                    leftIV.setVisibility(View.INVISIBLE);
                }
                yearTV.setText(currentYear + "");
                break;
            case R.id.iv_right:
                //显示下一年
                leftIV.setVisibility(View.VISIBLE);
                if (currentYear < rightYear) {
                    currentYear += 1;
                    adapter.selectedMonth = -1;
                    if (currentYear > year) {
                        adapter.background = 0;
                    } else {
                        adapter.background = -1;
                    }
                    adapter.showYear = currentYear;
                    adapter.notifyDataSetChanged();
                }
                if (currentYear == rightYear) {
                    rightIV.setVisibility(View.INVISIBLE);
                }
                yearTV.setText(currentYear + "");
                break;
        }

    }

    public void setOnDateSetListener(OnDateSetListener dateSetListener) {
        this.onDateSetListener = dateSetListener;
    }

    /**
     * Receives the chosen year and a 1-based month.
     */
    public interface OnDateSetListener {

        void onDateSet(int year, int month);
    }
}
