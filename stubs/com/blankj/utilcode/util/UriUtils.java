// Small replacement written for this app, not the original library: uri helpers.
package com.blankj.utilcode.util;

import android.net.Uri;

import java.io.File;

/**
 * Uri helpers.
 */
public final class UriUtils {

    private UriUtils() {
    }

    /**
     * File to a file:// Uri; null for no file.
     */
    public static Uri file2Uri(File file) {
        return file == null ? null : Uri.fromFile(file);
    }
}
