package cn.dorsavex.whdxbase.utils;

import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * String helpers of the app.
 */
public class StringUtils {

    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    /**
     * The indent put before each paragraph, as wide as the indent the callers put before the first.
     */
    private static final String INDENT = "       ";
    private static final String HTML_INDENT = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    /**
     * True for null, "" and text made only of whitespace.
     */
    public static boolean isBlank(CharSequence str) {
        if (str == null) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * The text itself, or "" for null.
     */
    public static String getText(String text) {
        return text == null ? "" : text;
    }

    /**
     * The text itself, or defaultText when it is null or empty.
     */
    public static String getText(String text, String defaultText) {
        return isEmpty(text) ? defaultText : text;
    }

    /**
     * Rewrites a date from one pattern to another; a value that does not parse is returned as it is.
     */
    public static String convertDateFormat(String date, SimpleDateFormat from, SimpleDateFormat to) {
        if (isEmpty(date)) {
            return getText(date);
        }
        try {
            Date parsed = from.parse(date);
            return parsed == null ? date : to.format(parsed);
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * Seconds as "mm:ss" (minutes may exceed 59), e.g. 125 gives "02:05".
     */
    public static String formatTime(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        long minutes = seconds / 60;
        long rest = seconds % 60;
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, rest);
    }

    /**
     * The day of week ("周一" …) of a "yyyy-MM-dd" date, or "" if it does not parse.
     */
    public static String getWeek(String date) {
        if (isEmpty(date)) {
            return "";
        }
        try {
            Date parsed = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date);
            if (parsed == null) {
                return "";
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parsed);
            return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * The file name of a (BOS) URL: the last path segment without the query. With withSuffix
     * false the extension is dropped. Null gives "".
     */
    public static String getFileNameFromBaiduURL(String url, boolean withSuffix) {
        if (isEmpty(url)) {
            return "";
        }
        String path = url;
        int cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        cut = path.indexOf('#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        name = Uri.decode(name);
        if (!withSuffix) {
            int dot = name.lastIndexOf('.');
            if (dot > 0) {
                name = name.substring(0, dot);
            }
        }
        return name;
    }

    /**
     * UTF-8 URL encoding; null gives "".
     */
    public static String getURLEncoderString(String str) {
        if (str == null) {
            return "";
        }
        try {
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return str;
        }
    }

    /**
     * Plain text with every following paragraph indented like the first (callers put the first
     * indent themselves). Blank lines are dropped.
     */
    public static String getIndentString(String content) {
        if (isEmpty(content)) {
            return getText(content);
        }
        String[] lines = content.replace("\r\n", "\n").split("\n");
        StringBuilder builder = new StringBuilder();
        for (String line : lines) {
            String trimmed = line.trim();
            if (trimmed.length() == 0) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append('\n').append(INDENT);
            }
            builder.append(trimmed);
        }
        return builder.toString();
    }

    /**
     * Poetry for centred display: each line trimmed, blank lines dropped.
     */
    public static String getIndentPoetryString(String content) {
        if (isEmpty(content)) {
            return getText(content);
        }
        String[] lines = content.replace("\r\n", "\n").split("\n");
        StringBuilder builder = new StringBuilder();
        for (String line : lines) {
            String trimmed = line.trim();
            if (trimmed.length() == 0) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append('\n');
            }
            builder.append(trimmed);
        }
        return builder.toString();
    }

    /**
     * HTML text for centred poetry: line breaks become &lt;br&gt;.
     */
    public static String replacePoetry(String content) {
        if (isEmpty(content)) {
            return getText(content);
        }
        return content.replace("\r\n", "\n").trim().replace("\n", "<br>");
    }

    /**
     * HTML text for prose: each line break starts an indented paragraph (callers indent the first).
     */
    public static String replaceText(String content) {
        if (isEmpty(content)) {
            return getText(content);
        }
        return content.replace("\r\n", "\n").trim().replace("\n", "<br>" + HTML_INDENT);
    }
}
