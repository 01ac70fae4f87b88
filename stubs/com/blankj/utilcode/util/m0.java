// Small replacement written for this app, not the original library: time formatting. TimeUtils
// delegates here.
package com.blankj.utilcode.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats milliseconds since the epoch as text, in the device's time zone.
 */
public final class m0 {

    private m0() {
    }

    /**
     * Millis as "yyyy-MM-dd HH:mm:ss".
     */
    public static String b(long millis) {
        return c(millis, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Millis in the given SimpleDateFormat pattern.
     */
    public static String c(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
