// Small replacement written for this app, not the original library: the one place that finds the
// running Application.
package com.blankj.utilcode.util;

import android.app.Application;

/**
 * Gives the running Application, asked each time from the framework's current ActivityThread.
 */
public final class Utils {

    private Utils() {
    }

    public static Application getApp() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No running application", e);
        }
    }
}
