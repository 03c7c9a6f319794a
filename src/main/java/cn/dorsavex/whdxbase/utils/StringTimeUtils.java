/*
 * Converts "yyyy-MM-dd HH:mm:ss" strings to Dates and display text, and formats second counts as
 * clock-style strings. Parsing goes through toDate, whose formatter lives in a ThreadLocal so no
 * SimpleDateFormat instance is shared between threads. friendly_time, friendly_time2 and isToday
 * all start from toDate and return "Unknown" or false when it yields null. Calendar days are
 * compared as equal "yyyy-MM-dd" strings in the default zone. The duration formatters depend only
 * on their integer argument.
 */
package cn.dorsavex.whdxbase.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

public class StringTimeUtils {

	/**
	 * Input is in seconds, e.g. 3725 gives hour 1, minutes 2, seconds 5, so the result is
	 * "01:02:05"; hours above 99 print all their digits.
	 */
	public static String TimeFormat(long time){
		long hour=time/3600;
		long minutes=time%3600/60;
		long seconds=time%60;
		String hourTime = (hour==0)?"00:":(TimeFormatZero(hour)+":");
		String minuteTime = (minutes==0)?"00:":TimeFormatZero(minutes)+":";
		String secondsTime = (seconds==0)?"00":TimeFormatZero(seconds);
		return hourTime+minuteTime+secondsTime;
	}

	/**
	 * Pads 0 to 9 to two digits, e.g. 7 becomes "07"; 42 and negative values are returned as plain
	 * digits.
	 */
	public static String TimeFormatZero(long time){
		String timeInfo="";
		if((time>=0)&&(time<=9)){
			timeInfo="0"+time;
		}else{
			timeInfo=""+time;
		}
		return timeInfo;
	}
	/**
	 * Accepts word characters with optional "-", "+" or "." segments, an "@", then a domain
	 * containing at least one dot.
	 */
	private static final Pattern emailer = Pattern
			.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
	/**
	 * SimpleDateFormat keeps mutable state while parsing, so each thread gets its own instance
	 * from initialValue.
	 */
	private static final ThreadLocal<SimpleDateFormat> dateFormater = new ThreadLocal<SimpleDateFormat>() {
		@Override
		protected SimpleDateFormat initialValue() {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		}
	};
	private static final ThreadLocal<SimpleDateFormat> dateFormater2 = new ThreadLocal<SimpleDateFormat>() {
		@Override
		protected SimpleDateFormat initialValue() {
			return new SimpleDateFormat("yyyy-MM-dd");
		}
	};

	/**
	 * 将字符串转位日期类型
	 * 
	 * @param sdate
	 * @return
	 */
	public static Date toDate(String sdate) {
		try {
			// A ParseException becomes null, which callers read as an unknown time.
			return dateFormater.get().parse(sdate);
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * 以友好的方式显示时间
	 * 
	 * @param sdate
	 * @return
	 */
	public static String friendly_time(String sdate) {
		Date time = toDate(sdate);
		if (time == null) {
			return "Unknown";
		}
		String ftime = "";
		Calendar cal = Calendar.getInstance();

		// 判断是否是同一天
		String curDate = dateFormater2.get().format(cal.getTime());
		String paramDate = dateFormater2.get().format(time);
		// Same local calendar day shows only "HH:mm"; the string is parsed again with a fresh
		// formatter for that output.
		if (curDate.equals(paramDate)) {
			 SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			 SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
			 Date d1 = null;
			 try {
				 d1 = sdf.parse(sdate);
			 } catch (Exception e) {
				 e.printStackTrace();
			 }
			 ftime=sdf2.format(d1);
			return ftime;
		}

		// Adding the local zone offset before dividing by 86400000 counts local calendar day
		// boundaries.
		TimeZone tz = cal.getTimeZone();
		// Adding the zone offset and integer dividing by the milliseconds in a day gives a local
		// day number, so ct minus lt counts calendar days back: 1 shows "昨天" and 2 shows "前天".
		long lt = (time.getTime() + tz.getOffset(time.getTime())) / 86400000;
		long ct = (cal.getTimeInMillis() + tz.getOffset(cal.getTimeInMillis())) / 86400000;
		int days = (int) (ct - lt);
		if (days == 0) {
			// Whole hours elapsed; below one hour the minute count is clamped to at least 1, so
			// "0分钟前" is never produced.
			int hour = (int) ((cal.getTimeInMillis() - time.getTime()) / 3600000);
			if (hour == 0)
				ftime = Math.max(
						(cal.getTimeInMillis() - time.getTime()) / 60000, 1)
						+ "分钟前";
			else
				ftime = hour + "小时前";
		} else if (days == 1) {
			ftime = "昨天";
		} else if (days == 2) {
			ftime = "前天";
		} else {
			// Three or more days back, or a negative count for a future time, falls here and shows
			// "MM月dd号".
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat sdf2 = new SimpleDateFormat("MM月dd号");
			Date d1 = null;
			try {
				d1 = sdf.parse(sdate);
			} catch (Exception e) {
				e.printStackTrace();
			}
			ftime=sdf2.format(d1);
		}
		return ftime;
	}
	/**
	 * 以友好的方式显示时间
	 * 
	 * @param sdate
	 * @return
	 */
	public static String friendly_time2(String sdate) {
		Date time = toDate(sdate);
		if (time == null) {
			return "Unknown";
		}
		// The toDate call above screens out unparseable input before this fresh parse produces
		// "MM-dd HH:mm".
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat sdf2 = new SimpleDateFormat("MM-dd HH:mm");
		Date d1 = null;
		try {
			d1 = sdf.parse(sdate);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sdf2.format(d1);
	}
	/**
	 * 判断给定字符串时间是否为今日
	 * 
	 * @param sdate
	 * @return boolean
	 */
	public static boolean isToday(String sdate) {
		// Stays false when sdate cannot be parsed.
		boolean isSameDay=false;
		Date time = toDate(sdate);
		Date today = new Date();
		if (time != null) {
			String nowDate = dateFormater2.get().format(today);
			String timeDate = dateFormater2.get().format(time);
			if (nowDate.equals(timeDate)) {
				isSameDay= true;
			}else{
				isSameDay=false;
			}
		}
		return isSameDay;
	}
	
	public static boolean afterTime(String time){
		Date now=new Date();
		// Compares strings, not dates; this matches time order only because the fields are
		// fixed-width and zero-padded, so time must use the same pattern. The result is true when
		// now is strictly later.
		return dateFormater.get().format(now).compareTo(time)>0;
	}
	
	public static long getToday(){
		Calendar cal = Calendar.getInstance();
		String curDate = dateFormater2.get().format(cal.getTime());
		// Removing the dashes gives a yyyyMMdd number, so later days compare as larger values.
		return Long.parseLong(curDate.replace("-", ""));
	}
	
	/**
	 * 将时间转化为星期形式显示
	 * 
	 * @param time
	 * @return String
	 */
	public static String getWeek(String time) {
		String week = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		try {
			// If parsing fails the calendar keeps the current time, so today's weekday is
			// returned; only one of the checks below can match.
			calendar.setTime(sdf.parse(time));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
			week += "周一";
		}
		if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY) {
			week += "周二";
		}
		if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY) {
			week += "周三";
		}
		if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY) {
			week += "周四";
		}
		if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
			week += "周五";
		}
		if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
			week += "周六";
		}
		if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
			week += "周天";
		}
		return week;
	}
	/**
     * 格式化 时间显示单位
     *
     * @param totalSeconds
     * @return
     */
    public static String stringForTime(int totalSeconds) {
        return stringForTime(totalSeconds, false);
    }

    /**
     * With isHour true a zero hour is dropped, e.g. 125 gives "02:05"; with false it gives
     * "00:02:05". Minutes wrap at 60 and hours are unbounded.
     */
    public static String stringForTime(int totalSeconds, boolean isHour) {
        StringBuilder sBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(sBuilder, Locale.getDefault());
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        sBuilder.setLength(0);
        if (isHour) {
            if (hours > 0) {
                return mFormatter.format("%02d:%02d:%02d", hours, minutes, seconds).toString();
            } else {
                return mFormatter.format("%02d:%02d", minutes, seconds).toString();
            }
        }
        return mFormatter.format("%02d:%02d:%02d", hours, minutes, seconds).toString();
    }
    
    public static String stringForTimeNew(int totalSeconds) {
        StringBuilder sBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(sBuilder, Locale.getDefault());
        int seconds = totalSeconds % 60;
        // Minutes are not carried into hours and are capped at 999, e.g. 60000 seconds gives 1000
        // minutes, then "999:00".
        int minutes = (totalSeconds / 60);
        //若分钟大于999则停留在最大值
        if (minutes > 999) {
            minutes = 999;
        }
        //组合,小于10的时间前面补0
        sBuilder.setLength(0);
        return mFormatter.format("%02d:%02d", minutes, seconds).toString();
    }
}
