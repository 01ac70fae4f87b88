// Small replacement written for this app, not the original library: the long name of t.
package com.blankj.utilcode.util;

import android.graphics.Bitmap;
import android.view.View;

import java.io.File;

/**
 * Bitmap helpers; the work is done by t.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    public static Bitmap getBitmap(String path) {
        return t.e(path);
    }

    public static Bitmap view2Bitmap(View view) {
        return t.view2Bitmap(view);
    }

    public static boolean save(Bitmap bitmap, File file, Bitmap.CompressFormat format, int quality, boolean recycle) {
        return t.save(bitmap, file, format, quality, recycle);
    }

    public static File save2Album(Bitmap bitmap, Bitmap.CompressFormat format) {
        return t.i(bitmap, format);
    }
}
