/*
 * Builds the dialog and its wheels in code and keeps one Calendar, selected, inside [start, end].
 * Opening fills the year wheel and cascades down: each fill method lists the values allowed by the
 * bounds and the current selection, reads the wheels back into selected, then fills the next finer
 * wheel. Turning a wheel reads all wheels and refills only the wheels below it. Confirm reads the
 * wheels once more and formats selected.
 */
package cn.dorsavex.app.student.ui.view.CustomDatePicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.WheelView;
import cn.dorsavex.app.student.ui.view.wheel.MyOnWheelChangedListener;
import cn.dorsavex.app.student.ui.view.wheel.MyWheelView;

/**
 * Bottom date picker between a start and an end date ("yyyy-MM-dd", an end date may carry a time
 * "yyyy-MM-dd HH:mm"). It opens on the end date. On confirm the {@link ResultHandler} gets
 * "yyyy年MM月dd日 HH:mm"; in {@link MODE#YMD} the time is the one of the end date (00:00 when none).
 */
public class TimeSelector {

    public interface ResultHandler {
        void handle(String result);
    }

    public enum MODE {
        /** year, month, day */
        YMD,
        /** year, month, day, hour, minute */
        YMDHM
    }

    private final Context context;
    private final ResultHandler handler;
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    /**
     * This is the one value the wheels edit; readWheels ends with clampSelected, so it stays
     * between start and end.
     */
    private final Calendar selected = Calendar.getInstance();
    private MODE mode = MODE.YMDHM;
    private boolean loop;

    private Dialog dialog;
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    private WheelView hourWheel;
    private WheelView minuteWheel;

    public TimeSelector(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this.context = context;
        this.handler = resultHandler;
        // A null or unparsable date leaves that Calendar at the current time.
        parse(startDate, start);
        parse(endDate, end);
        // When end comes before start, the range shrinks to the start instant alone.
        if (end.before(start)) {
            end.setTimeInMillis(start.getTimeInMillis());
        }
        selected.setTimeInMillis(end.getTimeInMillis());
    }

    private static void parse(String text, Calendar into) {
        // The longer pattern is tried first: parse ignores trailing text, so the date-only pattern
        // would also accept a value with a time and lose the time.
        String[] patterns = {"yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String p : patterns) {
            try {
                into.setTime(new SimpleDateFormat(p, Locale.CHINA).parse(text));
                return;
            } catch (ParseException | NullPointerException ignored) {
                // try the next pattern
            }
        }
    }

    /** Whether wheels should wrap around; these wheels stop at their ends, so the flag is only kept. */
    public void setIsLoop(boolean isLoop) {
        this.loop = isLoop;
    }

    public void setMode(MODE mode) {
        this.mode = mode;
    }

    public void show() {
        // Each show builds a new dialog and new wheels, and the wheel fields point at the latest
        // ones.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(0xFFF6F6F6);
        TextView cancel = barText(context.getString(R.string.app_widgets_cancel), 0xFF999999);
        TextView ok = barText(context.getString(R.string.h_ok), 0xFF2DA3FF);
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, dp(44), 1f));
        bar.addView(ok, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        yearWheel = addWheel(wheels);
        monthWheel = addWheel(wheels);
        dayWheel = addWheel(wheels);
        // In YMD mode the hour and minute wheels stay null. fillHours, fillMinutes and readWheels
        // check for that, so selected keeps its time.
        if (mode == MODE.YMDHM) {
            hourWheel = addWheel(wheels);
            minuteWheel = addWheel(wheels);
        }
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // This runs before any listener is attached, so the first cascade does not also fire
        // onChanged.
        fillYears();
        MyOnWheelChangedListener refill = new MyOnWheelChangedListener() {
            @Override
            public void onChanged(MyWheelView wheel, int oldValue, int newValue) {
                // The wheels are read before refilling, so the lower ranges are computed from the
                // value just turned to.
                readWheels();
                if (wheel == yearWheel) {
                    fillMonths();
                } else if (wheel == monthWheel) {
                    fillDays();
                } else if (wheel == dayWheel) {
                    fillHours();
                } else if (wheel == hourWheel) {
                    fillMinutes();
                }
            }
        };
        yearWheel.addChangingListener(refill);
        monthWheel.addChangingListener(refill);
        dayWheel.addChangingListener(refill);
        // The minute wheel gets no listener because no wheel lies below it.
        if (hourWheel != null) {
            hourWheel.addChangingListener(refill);
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reading once more makes the last scroll count even if no change was reported.
                readWheels();
                dialog.dismiss();
                if (handler != null) {
                    handler.handle(new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA).format(selected.getTime()));
                }
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private WheelView addWheel(LinearLayout parent) {
        WheelView wheel = new WheelView(context);
        // Each wheel shows five rows and takes an equal share of the row's width.
        wheel.setVisibleItems(5);
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    private TextView barText(String text, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(dp(15), 0, dp(15), 0);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        return tv;
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, context.getResources().getDisplayMetrics());
    }

    // ---------------------------------------------------------------- wheel contents

    /** Copies the wheels' values into selected (fields whose wheel is absent keep their value). */
    private void readWheels() {
        int year = Integer.parseInt(yearWheel.getSeletedItem());
        // An empty month or day selection keeps the field's current value in selected.
        int month = monthWheel.getSeletedItem().isEmpty() ? selected.get(Calendar.MONTH) + 1
                : Integer.parseInt(monthWheel.getSeletedItem());
        int day = dayWheel.getSeletedItem().isEmpty() ? selected.get(Calendar.DAY_OF_MONTH)
                : Integer.parseInt(dayWheel.getSeletedItem());
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        // The day is capped at the target month's length, so day 31 moving into a 30-day month
        // becomes 30.
        day = Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        selected.set(Calendar.YEAR, year);
        // Day 1 is set before the month so a lenient Calendar cannot roll over: day 31 followed by
        // a 30-day month would otherwise land in the next month.
        selected.set(Calendar.DAY_OF_MONTH, 1);
        selected.set(Calendar.MONTH, month - 1);
        selected.set(Calendar.DAY_OF_MONTH, day);
        if (hourWheel != null && !hourWheel.getSeletedItem().isEmpty()) {
            selected.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hourWheel.getSeletedItem()));
        }
        if (minuteWheel != null && !minuteWheel.getSeletedItem().isEmpty()) {
            selected.set(Calendar.MINUTE, Integer.parseInt(minuteWheel.getSeletedItem()));
        }
        // Clamping can move year, month or day, and the next fill shows that.
        clampSelected();
    }

    private void clampSelected() {
        if (selected.before(start)) {
            selected.setTimeInMillis(start.getTimeInMillis());
        } else if (selected.after(end)) {
            selected.setTimeInMillis(end.getTimeInMillis());
        }
    }

    private static List<String> range(int from, int to, String format) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(String.format(Locale.CHINA, format, i));
        }
        return list;
    }

    private static void fill(WheelView wheel, List<String> items, int value) {
        wheel.setItems(items);
        // The value is looked up in the list's own format, so month 3 is found as "03". A value
        // outside the list gives index -1, and the first item is selected.
        int index = items.indexOf(String.format(Locale.CHINA, items.isEmpty() || items.get(0).length() == 2 ? "%02d" : "%d", value));
        wheel.setSeletion(Math.max(0, index));
    }

    private void fillYears() {
        // Every year from start to end, both included.
        fill(yearWheel, range(start.get(Calendar.YEAR), end.get(Calendar.YEAR), "%d"), selected.get(Calendar.YEAR));
        fillMonths();
    }

    private boolean sameYear(Calendar a) {
        return a.get(Calendar.YEAR) == selected.get(Calendar.YEAR);
    }

    private boolean sameMonth(Calendar a) {
        return sameYear(a) && a.get(Calendar.MONTH) == selected.get(Calendar.MONTH);
    }

    private boolean sameDay(Calendar a) {
        return sameMonth(a) && a.get(Calendar.DAY_OF_MONTH) == selected.get(Calendar.DAY_OF_MONTH);
    }

    private void fillMonths() {
        // Months are cut only in the boundary years: in start's year from start's month, in end's
        // year up to end's month, otherwise 1..12.
        int from = sameYear(start) ? start.get(Calendar.MONTH) + 1 : 1;
        int to = sameYear(end) ? end.get(Calendar.MONTH) + 1 : 12;
        fill(monthWheel, range(from, to, "%02d"), selected.get(Calendar.MONTH) + 1);
        // If the old month is not in the new list the wheel falls to its first item, so selected
        // must take that value before the day range is built.
        readWheels();
        fillDays();
    }

    private void fillDays() {
        int from = sameMonth(start) ? start.get(Calendar.DAY_OF_MONTH) : 1;
        // In the months between the boundaries, the last day is the month's own length, e.g. 29
        // for February in a leap year.
        int to = sameMonth(end) ? end.get(Calendar.DAY_OF_MONTH) : selected.getActualMaximum(Calendar.DAY_OF_MONTH);
        fill(dayWheel, range(from, to, "%02d"), selected.get(Calendar.DAY_OF_MONTH));
        readWheels();
        fillHours();
    }

    private void fillHours() {
        if (hourWheel == null) {
            return;
        }
        // Hours are cut only on the start day or end day.
        int from = sameDay(start) ? start.get(Calendar.HOUR_OF_DAY) : 0;
        int to = sameDay(end) ? end.get(Calendar.HOUR_OF_DAY) : 23;
        fill(hourWheel, range(from, to, "%02d"), selected.get(Calendar.HOUR_OF_DAY));
        readWheels();
        fillMinutes();
    }

    private void fillMinutes() {
        if (minuteWheel == null) {
            return;
        }
        // Minutes are cut only in the boundary hour of a boundary day.
        boolean startHour = sameDay(start) && start.get(Calendar.HOUR_OF_DAY) == selected.get(Calendar.HOUR_OF_DAY);
        boolean endHour = sameDay(end) && end.get(Calendar.HOUR_OF_DAY) == selected.get(Calendar.HOUR_OF_DAY);
        int from = startHour ? start.get(Calendar.MINUTE) : 0;
        int to = endHour ? end.get(Calendar.MINUTE) : 59;
        // Unlike the other fills this one does not read back; selected takes the minute on the
        // next readWheels, at the latest on confirm.
        fill(minuteWheel, range(from, to, "%02d"), selected.get(Calendar.MINUTE));
    }
}
