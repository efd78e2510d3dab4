package com.welrolia.nonroadmachinery.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateFormatUtils {
    private static final String DATE_FORMAT_PATTERN = "yyyy-MM-dd";
    private static final String DATE_TIME_FORMAT_PATTERN = "yyyy-MM-dd HH:mm";

    /**
     * Formats a timestamp as "yyyy-MM-dd HH:mm" when showTime is set, else as "yyyy-MM-dd".
     */
    public static String long2Str(long timestamp, boolean showTime) {
        return new SimpleDateFormat(showTime ? DATE_TIME_FORMAT_PATTERN : DATE_FORMAT_PATTERN, Locale.CHINA)
                .format(timestamp);
    }

    /**
     * Parses "yyyy-MM-dd HH:mm" when withTime is set, falling back to a date alone (its midnight);
     * without withTime only the date is read. Returns 0 for text that is no date.
     */
    public static long str2Long(String dateStr, boolean withTime) {
        String[] patterns = withTime
                ? new String[]{DATE_TIME_FORMAT_PATTERN, DATE_FORMAT_PATTERN}
                : new String[]{DATE_FORMAT_PATTERN};
        for (String pattern : patterns) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(dateStr).getTime();
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return 0;
    }
}
