// Small replacement written for this app, not the original framework.
package stark.common.basic.utils;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * Paths for working files (e.g. a recording before it is kept), in the app's cache folder.
 */
public final class WorkPathUtil {

    private WorkPathUtil() {
    }

    /**
     * A new .mp4 path in the cache's "work" folder, named name or, for null, by the current time.
     * Null when the folder cannot be made.
     */
    public static String generateVideoFilePath(String name) {
        File dir = new File(Utils.getApp().getCacheDir(), "work");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        return new File(dir, (name == null ? String.valueOf(System.currentTimeMillis()) : name) + ".mp4").getPath();
    }
}
