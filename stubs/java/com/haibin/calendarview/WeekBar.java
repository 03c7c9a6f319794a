// Stand-in for CalendarView 3.7.x (not served): the row of weekday names above the month pages.
// Subclasses inflate their own content into it; with none, the calendar adds plain labels.
package com.haibin.calendarview;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WeekBar extends LinearLayout {
    public WeekBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    /** Sunday-first labels, used when the bar was left empty. */
    void addDefaultLabels() {
        String[] names = {"日", "一", "二", "三", "四", "五", "六"};
        for (String name : names) {
            TextView label = new TextView(getContext());
            label.setText(name);
            label.setGravity(Gravity.CENTER);
            addView(label, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }
}
