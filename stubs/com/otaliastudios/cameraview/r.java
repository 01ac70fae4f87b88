// Plain stand-in written for this app (not the original camera library): video result.
package com.otaliastudios.cameraview;

import java.io.File;

/**
 * A recorded video: a() is its file.
 */
public class r {
    private final File mFile;

    public r(File file) {
        mFile = file;
    }

    public File a() {
        return mFile;
    }

    /**
     * What the recording is being built into; the engine fills in the file.
     */
    public static class a {
        public File file;
    }
}
