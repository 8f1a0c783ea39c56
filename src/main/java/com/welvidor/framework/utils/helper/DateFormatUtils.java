package com.welvidor.framework.utils.helper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * Integer quotient, the remainder dropped: getQuotientValues(3725, 3600) is 1.
     */
    public static long getQuotientValues(long value, long divisor) {
        return value / divisor;
    }

    /**
     * How long ago a moment (ms since the epoch) was: "刚刚" under a minute (or in the future),
     * then "N分钟前", "N小时前", "N天前" up to a week, else the date "yyyy-MM-dd".
     */
    public static String getTimeOfDynamic(long millis) {
        // A moment in the future makes diff negative and reads as "刚刚".
        long diff = System.currentTimeMillis() - millis;
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            // Whole units, rounded down: 3 h 20 min gives "3小时前", and 6 days 23 h gives "6天前";
            // from seven days on the date is shown.
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 7 * DAY) {
            return diff / DAY + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }
}
