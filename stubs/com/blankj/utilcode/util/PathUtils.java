// Small replacement written for this app, not the original library: path helpers.
package com.blankj.utilcode.util;

/**
 * Path helpers.
 */
public final class PathUtils {

    private PathUtils() {
    }

    /**
     * The app's private base folder (its files dir): the saved records live in folders below it.
     */
    public static String getInternalAppFilesPath() {
        return Utils.getApp().getFilesDir().getAbsolutePath();
    }
}
