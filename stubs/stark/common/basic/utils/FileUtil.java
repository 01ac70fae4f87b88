// Small replacement written for this app, not the original framework: private file names.
package stark.common.basic.utils;

import com.blankj.utilcode.util.PathUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Makes new file paths in the app's private base folder (the one PathUtils.getInternalAppFilesPath() gives).
 */
public final class FileUtil {

    private static long sLastTime;

    private FileUtil() {
    }

    /**
     * A path for a new file in base + folder (e.g. "/AudioFile"), named by the current time plus
     * ext (e.g. ".mp3"). The folder is created; the file is not, and no file exists there yet.
     */
    public static synchronized String generateFilePath(String folder, String ext) {
        File dir = new File(PathUtils.getInternalAppFilesPath() + folder);
        dir.mkdirs();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US);
        long time = Math.max(System.currentTimeMillis(), sLastTime + 1);
        File file = new File(dir, format.format(new Date(time)) + ext);
        while (file.exists()) {
            time++;
            file = new File(dir, format.format(new Date(time)) + ext);
        }
        sLastTime = time;
        return file.getPath();
    }
}
