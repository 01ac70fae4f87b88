// Small replacement written for this app, not the original library: the long name of p.
package com.blankj.utilcode.util;

import java.io.File;

/**
 * File helpers; the work is done by p.
 */
public final class FileUtils {

    private FileUtils() {
    }

    public static File getFileByPath(String path) {
        return p.m(path);
    }

    public static String s(String path) {
        return p.s(path);
    }

    public static boolean i(String path) {
        return p.i(path);
    }
}
