// Small replacement written for this app, not the original library: time formatting.
package com.blankj.utilcode.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats milliseconds since the epoch as text, in the device's time zone.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    /**
     * Millis as "yyyy-MM-dd HH:mm:ss".
     */
    public static String millis2String(long millis) {
        return millis2String(millis, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Millis in the given SimpleDateFormat pattern.
     */
    public static String millis2String(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
