package com.welvidor.framework.utils.date;

import com.welvidor.framework.utils.helper.DateFormatUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the server (strings "yyyy-MM-dd HH:mm:ss") and the texts shown for them.
 */
public class DateUtils {

    /**
     * Parsing uses this pattern in serverToDate and in stringToFormate.
     */
    private static final String SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Indexed by Calendar.DAY_OF_WEEK - 1: Sunday is 1, so it maps to index 0, and Saturday 7 maps
     * to 6.
     */
    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * The date of a server time string; now for null (AskQuestionPopup stamps the present this
     * way), or null when it is empty or not in the server format.
     */
    public static Date serverToDate(String serverTime) {
        if (serverTime == null) {
            return new Date();
        }
        if (serverTime.isEmpty()) {
            return null;
        }
        try {
            // A new SimpleDateFormat per call, because one instance is not thread-safe. parse
            // reads from the start and ignores any text after the seconds.
            return new SimpleDateFormat(SERVER_PATTERN, Locale.CHINA).parse(serverTime);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * The date in the given SimpleDateFormat pattern; "" for null.
     */
    public static String getFormattedString(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        // Any pattern SimpleDateFormat accepts works here; an invalid pattern throws
        // IllegalArgumentException.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * How long ago: "刚刚", "N分钟前", "N小时前", "N天前" or "yyyy-MM-dd"; "" for null.
     */
    public static String getDephTime(Date ntime) {
        if (ntime == null) {
            return "";
        }
        return DateFormatUtils.getTimeOfDynamic(ntime.getTime());
    }

    /**
     * Hour of day, two digits ("09").
     */
    public static String getFormatHour(Date date) {
        return getFormattedString(date, "HH");
    }

    /**
     * Minute, two digits ("05").
     */
    public static String getFormatMinute(Date date) {
        return getFormattedString(date, "mm");
    }

    /**
     * Month with its unit, e.g. "07月".
     */
    public static String getFormatMonth(Date date) {
        return getFormattedString(date, "MM月");
    }

    /**
     * Day of month with its unit, e.g. "11日".
     */
    public static String getFormatDay(Date date) {
        return getFormattedString(date, "dd日");
    }

    /**
     * Day of week, e.g. "星期三"; "" for null.
     */
    public static String getFormatWeek(Date date) {
        if (date == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * True when both dates fall on the same calendar day; false if either is null.
     */
    public static boolean isSameDay(Date first, Date second) {
        if (first == null || second == null) {
            return false;
        }
        Calendar a = Calendar.getInstance();
        a.setTime(first);
        Calendar b = Calendar.getInstance();
        b.setTime(second);
        // Both fields are compared: day of year alone would match the same day in different years.
        // Both calendars use the default time zone.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * A server time string shown as "yyyy-MM-dd HH:mm". Null or a string not in the server
     * format throws ParseException.
     */
    public static String stringToFormate(String serverTime) throws ParseException {
        if (serverTime == null) {
            throw new ParseException("null time", 0);
        }
        // A string in the wrong format throws ParseException from here; the result drops the
        // seconds.
        Date date = new SimpleDateFormat(SERVER_PATTERN, Locale.CHINA).parse(serverTime);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }
}
