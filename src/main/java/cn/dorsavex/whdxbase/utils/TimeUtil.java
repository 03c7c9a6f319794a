/*
 * Formats the current time or a given Date with a new SimpleDateFormat on each call. Also converts
 * date strings to weekday names, day-start timestamps, differences and comparisons, and formats
 * durations. Two click throttles each keep their last accepted time in their own static field,
 * shared by every caller of that method. Parse failures are handled differently: dayForWeek and
 * compare throw ParseException, while timeDifference returns 0.
 */
package cn.dorsavex.whdxbase.utils;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtil {

	@SuppressLint("SimpleDateFormat")
	public static String getNowYMDHMSTime() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 当前时间
		return sdf.format(new Date());// 当前时间
	}

	@SuppressLint("SimpleDateFormat")
	public static String getNowMDHMSTime() {
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm:ss");// 当前时间
		return sdf.format(new Date());// 当前时间
	}

	@SuppressLint("SimpleDateFormat")
	public static String getNowYMD() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");// 当前时间
		return sdf.format(new Date());// 当前时间
	}

	@SuppressLint("SimpleDateFormat")
	public static String getYMD(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(date);
	}
	@SuppressLint("SimpleDateFormat")
	public static String getMD(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
		return sdf.format(date);
	}

	/**
	 * 根据日期取得对应周几
	 * 
	 * @param inputDate
	 * @return
	 * @throws Exception
	 */
	public static String dayForWeek(String inputDate) throws Exception {
		// A string that is not "yyyy-MM-dd" makes format.parse throw, and the exception goes to
		// the caller.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Calendar c = Calendar.getInstance();
		c.setTime(format.parse(inputDate));
		String end = "";
		switch (c.get(Calendar.DAY_OF_WEEK)) {
		case Calendar.MONDAY:
			end = "星期一";
			break;
		case Calendar.TUESDAY:
			end = "星期二";
			break;
		case Calendar.WEDNESDAY:
			end = "星期三";
			break;
		case Calendar.THURSDAY:
			end = "星期四";
			break;
		case Calendar.FRIDAY:
			end = "星期五";
			break;
		case Calendar.SATURDAY:
			end = "星期六";
			break;
		case Calendar.SUNDAY:
			end = "星期日";
			break;
		}
		return end;

	}

	/**
	 * 取得本日0时0分0秒的时间戳
	 * 
	 * @return
	 */
	public static String getTodayStartTime() {
		long now = System.currentTimeMillis();
		TimeZone timeZone = TimeZone.getDefault();
		int offset = timeZone.getRawOffset();
		// (now + offset) modulo one day is the milliseconds since local midnight, and subtracting
		// it leaves midnight as epoch milliseconds; the result is returned in seconds.
		// getRawOffset does not include daylight-saving shifts.
		long todayTime = now - (now + offset) % (24 * 60 * 60 * 1000);
		return String.valueOf(todayTime / 1000);

	}

	/**
	 * Input is milliseconds and hours are not zero-padded, e.g. 3725000 gives "1:02:05"; under an
	 * hour the result is "MM:SS".
	 */
	private String stringForTime(int timeMs) {
		StringBuilder FormatBuilder;
		Formatter formatter;
		FormatBuilder = new StringBuilder();
		formatter = new Formatter(FormatBuilder, Locale.getDefault());
		final int totalSeconds = timeMs / 1000;
		final int seconds = totalSeconds % 60;
		final int minutes = (totalSeconds / 60) % 60;
		final int hours = totalSeconds / 3600;
		FormatBuilder.setLength(0);
		if (hours > 0) {
			return formatter.format("%d:%02d:%02d", hours, minutes, seconds)
					.toString();
		} else {
			return formatter.format("%02d:%02d", minutes, seconds).toString();
		}

	}

	private static long doubleLastTime;

	/**
	 * 防止恶意点击
	 *
	 * @return
	 */
	public static boolean isDoubleClick() {
		boolean result = false;
		long time = System.currentTimeMillis();
		long between = time - doubleLastTime;
		// Inside 500 ms the timestamp is not updated, so a burst is measured from the last
		// accepted click. A gap of zero or less, such as the same millisecond or a clock moved
		// back, counts as a new click.
		if (0 < between && between < 500) {
			result = true;
		} else {
			doubleLastTime = time;
		}
		return result;
	}

	private static long mlastTime;

	/**
	 * 防止恶意点击
	 *
	 * @param millisecond 阻隔时间(毫秒)
	 * @return
	 */
	public static boolean isBetweenMillisecond(long millisecond) {
		boolean result = false;
		long time = System.currentTimeMillis();
		long between = time - mlastTime;
		// Works like isDoubleClick but with the caller's window. All windows share mlastTime, so
		// calls with different values affect one another.
		if (0 < between && between < millisecond) {
			result = true;
		} else {
			mlastTime = time;
		}
		return result;
	}

	/**
	 * 获取时间 分秒
	 * 
	 * @param time
	 * @return
	 */
	public static String getTime(long time) {
		// Input is milliseconds and the parts are unpadded, e.g. 125000 gives "2分5秒".
		long totalSeconds = time / 1000;
		String minutes = totalSeconds / 60 + "";
		String seconds = totalSeconds % 60 + "";
		return minutes + "分" + seconds + "秒";
	}

	/**
	 * 时钟戳转换成时间
	 *
	 * @param lt 时间戳（单位毫秒）
	 * @return String 时间
	 */
	public static String stamToDate(long lt) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(PATTERN_YMDHMS);
		Date date = new Date(lt);
		return simpleDateFormat.format(date);
	}

	/**
	 * 计算两个时期的差
	 * @param startTime
	 * @param endTime
	 * @return
	 */
	public static long timeDifference(String startTime, String endTime) {
		Date startData = null;
		Date endData = null;
		long between = 0;
		SimpleDateFormat sdf = new SimpleDateFormat(PATTERN_YMDHMS);
		try {
			startData = sdf.parse(startTime);
			endData = sdf.parse(endTime);
			// Positive when endTime is later. If either parse fails the result stays 0, the same
			// as for equal times.
			between = endData.getTime() - startData.getTime();// 得到两者的毫秒数
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return between;

	}

	private static final String PATTERN_YMDHMS = "yyyy-MM-dd HH:mm:ss";

	/**
	 * 比较两个时间的大小
	 * @param time1
	 * @param time2
	 * @return
	 * @throws ParseException
	 */
	public static boolean compare(String time1, String time2) throws ParseException {
		SimpleDateFormat df = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		Date dt1 = df.parse(time1);
		Date dt2 = df.parse(time2);
		// Returns true only when time1 is strictly earlier; equal times return false.
		if (dt1.before(dt2)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 获取时间 时分秒
	 * 
	 * @param ms
	 * @return
	 */
	public static String getHms(Long ms) {
		// The arithmetic treats the value as seconds, e.g. 3725 gives "01:02:05". A null argument
		// throws NullPointerException on unboxing.
		String h = String.valueOf(ms / 3600);
		String m = String.valueOf((ms % 3600) / 60);
		String s = String.valueOf((ms % 3600) % 60);
		if (h.length() == 1) {
			h = "0" + h;
		}
		if (m.length() == 1) {
			m = "0" + m;
		}
		if (s.length() == 1) {
			s = "0" + s;
		}
		return h + ":" + m + ":" + s;
	}
	/**
	 * 获取时间 分秒
	 * @param ms
	 * @return
	 */
	public static String getMs(Long ms) {
		// Minutes are not wrapped into hours, e.g. 3725 gives "62:05"; (ms % 3600) % 60 equals ms
		// % 60.
		String m = String.valueOf(ms/60);
		String s = String.valueOf((ms%3600) % 60);
		if (m.equals("0")) {
			m="00";
		}else
		if (m.length() == 1) {
			m = "0" + m;
		}
		if (s.equals("0")) {
			s="00";
		}else
		if (s.length() == 1) {
			s = "0" + s;
		}
		return m + ":" + s;
	}
	public static String getTimeColon(long time) {
		String minutes;
		String seconds;
		// Zero or negative input gives "00:00". Minutes are padded only below 600 seconds, e.g.
		// 125 gives "02:05" and 700 gives "11:40".
		if(time<=0){
			return "00:00";
		}
		minutes = time / 60 + "";
		seconds = time % 60 + "";
		if(time<10*60){
			minutes="0"+minutes;
		}
		if(time % 60 < 10){
			seconds="0"+seconds;
		}
		return minutes + ":" + seconds;
	}
}
