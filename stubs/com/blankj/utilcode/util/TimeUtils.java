// Small replacement written for this app, not the original library: the long name of m0.
package com.blankj.utilcode.util;

/**
 * Time formatting; the work is done by m0.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    public static String millis2String(long millis, String pattern) {
        return m0.c(millis, pattern);
    }
}
