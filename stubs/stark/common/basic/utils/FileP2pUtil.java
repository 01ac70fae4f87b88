// Small replacement written for this app, not the original framework: copies between the public
// folders and the app's private ones.
package stark.common.basic.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.UriUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies content into a private path, copies private files out to the public Pictures, Music and
 * Movies folders, and saves bitmaps as PNG pictures.
 */
public final class FileP2pUtil {

    private FileP2pUtil() {
    }

    /**
     * Copies what the uri holds into the file at path (creating its folder). True on success.
     */
    public static boolean copyToPrivate(Uri uri, String path) {
        if (uri == null || path == null) {
            return false;
        }
        try (InputStream in = Utils.getApp().getContentResolver().openInputStream(uri)) {
            return in != null && copy(in, new File(path));
        } catch (IOException | SecurityException e) {
            return false;
        }
    }

    public static boolean copyPrivateImgToPublic(Context context, String path) {
        return copyToPublic(path, Environment.DIRECTORY_PICTURES);
    }

    public static boolean copyPrivateAudioToPublic(Context context, String path) {
        return copyToPublic(path, Environment.DIRECTORY_MUSIC);
    }

    public static boolean copyPrivateVideoToPublic(Context context, String path) {
        return copyToPublic(path, Environment.DIRECTORY_MOVIES);
    }

    /**
     * Saves the bitmap as a new PNG in the public Pictures folder; its Uri, or null on failure.
     */
    public static Uri saveBitmap2Png(Context context, Bitmap bitmap) {
        return UriUtils.file2Uri(ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG));
    }

    private static boolean copyToPublic(String path, String type) {
        File src = new File(path);
        File dst = new File(Environment.getExternalStoragePublicDirectory(type), src.getName());
        try (InputStream in = new FileInputStream(src)) {
            return copy(in, dst);
        } catch (IOException e) {
            return false;
        }
    }

    private static boolean copy(InputStream in, File dst) throws IOException {
        File dir = dst.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(dst)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        }
        return true;
    }
}
