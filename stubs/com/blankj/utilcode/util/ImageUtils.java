// Small replacement written for this app, not the original library: image helpers.
package com.blankj.utilcode.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Bitmap helpers: read a picture, draw a view, write a bitmap to a file or to the public album.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    /**
     * Decodes the picture file at the path; null when it is no picture.
     */
    public static Bitmap getBitmap(String path) {
        if (path == null) {
            return null;
        }
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Draws the view as it shows now; null when it has no size yet.
     */
    public static Bitmap view2Bitmap(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Writes the bitmap to the file (creating its folder). True on success.
     */
    public static boolean save(Bitmap bitmap, File file, Bitmap.CompressFormat format, int quality, boolean recycle) {
        if (bitmap == null || file == null) {
            return false;
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        boolean ok;
        try (OutputStream out = new FileOutputStream(file)) {
            ok = bitmap.compress(format, quality, out);
        } catch (IOException e) {
            ok = false;
        }
        if (recycle && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return ok;
    }

    /**
     * Saves the bitmap as a new file in the public Pictures folder; the file, or null on failure.
     */
    public static File save2Album(Bitmap bitmap, Bitmap.CompressFormat format) {
        String ext = format == Bitmap.CompressFormat.JPEG ? ".jpg" : format == Bitmap.CompressFormat.PNG ? ".png" : ".webp";
        // This stub writes straight into Pictures and does not tell the media store, unlike the
        // library, which files the picture under a folder named for the app and adds it to the
        // media store.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        long time = System.currentTimeMillis();
        File file;
        do {
            file = new File(dir, (time++) + ext);
        } while (file.exists());
        return save(bitmap, file, format, 100, false) ? file : null;
    }
}
