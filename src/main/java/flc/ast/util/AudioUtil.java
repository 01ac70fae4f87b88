/*
 * Reads a media file's duration through MediaMetadataRetriever, returning 0 for a missing key or a
 * source that cannot be read, and releases the retriever on every path.
 */
package flc.ast.util;

import android.media.MediaMetadataRetriever;

/**
 * Media file facts.
 */
public class AudioUtil {

    /**
     * Duration of the audio or video file in milliseconds, 0 when it cannot be read.
     */
    public static long getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The value is a decimal string of milliseconds, so "183000" gives 183000. A value
            // that is not a number throws NumberFormatException, which the RuntimeException catch
            // below turns into 0.
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            // release is guarded so an exception from it cannot replace the duration already being
            // returned.
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to free
            }
        }
    }
}
