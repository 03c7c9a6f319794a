/*
 * Week header that inflates the library_widget_bc_week_bar layout into itself instead of using the
 * default row.
 */
package cn.dorsavex.platform.library.widget.calendarview;

import android.content.Context;
import android.view.LayoutInflater;

import cn.dorsavex.platform.library.widget.R;

import com.haibin.calendarview.WeekBar;

/**
 * 常用
 */
public class CustomWeekBar extends WeekBar {

    public CustomWeekBar(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.library_widget_bc_week_bar, this);
    }
}
