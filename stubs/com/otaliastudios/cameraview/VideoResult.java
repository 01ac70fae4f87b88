// Plain stand-in written for this app (not the original camera library): video result.
package com.otaliastudios.cameraview;

import java.io.File;

/**
 * A recorded video: getFile() is its file.
 */
public class VideoResult {
    private final File mFile;

    public VideoResult(File file) {
        mFile = file;
    }

    public File getFile() {
        return mFile;
    }

    /**
     * What the recording is being built into; the engine fills in the file.
     */
    public static class Stub {
        public File file;
    }
}
