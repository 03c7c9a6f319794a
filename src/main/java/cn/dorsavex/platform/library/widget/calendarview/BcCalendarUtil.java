package cn.dorsavex.platform.library.widget.calendarview;

import com.haibin.calendarview.Calendar;

/**
 * Date arithmetic on the calendar view's Calendar (month 1..12).
 */
public final class BcCalendarUtil {

    private BcCalendarUtil() {
    }

    /**
     * The last day of a range of rangeToDays days that starts on start (both days counted), e.g.
     * 2021-01-01 and 7 give 2021-01-07.
     */
    public static Calendar getRangeToCalendar(Calendar start, int rangeToDays) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(start.getYear(), start.getMonth() - 1, start.getDay());
        c.add(java.util.Calendar.DAY_OF_MONTH, Math.max(rangeToDays, 1) - 1);
        Calendar end = new Calendar();
        end.setYear(c.get(java.util.Calendar.YEAR));
        end.setMonth(c.get(java.util.Calendar.MONTH) + 1);
        end.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
        return end;
    }
}
