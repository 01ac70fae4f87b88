// Working replacement written for this app (not the original library): base of an editor's player part.
package com.stark.ve.base;

import android.media.MediaMetadataRetriever;

import androidx.fragment.app.Fragment;

/**
 * Upper part of a BaseVideoEditActivity: shows the video at mVideoPath (set by the activity before
 * the fragment is added). Subclasses build the view and override pause() to pause their player.
 */
public abstract class BaseVideoPlayFragment extends Fragment {
    protected String mVideoPath;

    public void setVideoPath(String videoPath) {
        mVideoPath = videoPath;
    }

    /**
     * Pauses playback; nothing to do here.
     */
    public void pause() {
    }

    /**
     * Width of the video as shown (rotation applied), 0 when unknown.
     */
    public int getVideoOriWidth() {
        return readSize(true);
    }

    public int getVideoOriHeight() {
        return readSize(false);
    }

    private int readSize(boolean width) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(mVideoPath);
            int w = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int h = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            int rotation = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            boolean swap = rotation == 90 || rotation == 270;
            return width != swap ? w : h;
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to free
            }
        }
    }

    private static int parse(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
