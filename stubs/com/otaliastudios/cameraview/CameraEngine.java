// Plain stand-in written for this app (not the original camera library): the camera engine.
package com.otaliastudios.cameraview;

import java.io.File;

/**
 * Records a "video": V0 starts writing a one-second test clip (ffmpeg's testsrc) into the given
 * file, S0 stops; the listeners of the view hear f() on start, then e() and g(result) once the
 * file is complete, all on the main thread.
 */
public class CameraEngine {
    private final CameraView mView;
    private Process mProcess;
    private File mFile;

    CameraEngine(CameraView view) {
        mView = view;
    }

    /**
     * Whether a video is being recorded.
     */
    public boolean S() {
        return mFile != null;
    }

    /**
     * Starts recording into file.
     */
    public void V0(r.a stub, File file) {
        if (S()) {
            return;
        }
        stub.file = file;
        mFile = file;
        try {
            mProcess = new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-nostdin", "-f", "lavfi", "-i",
                "testsrc=duration=1:size=160x120:rate=10", "-pix_fmt", "yuv420p", file.getAbsolutePath())
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        } catch (Exception ex) {
            mProcess = null;
            mView.i_3.post(() -> {
                for (c listener : mView.r) {
                    listener.c(new e(String.valueOf(ex.getMessage())));
                }
            });
            return;
        }
        mView.i_3.post(() -> {
            for (c listener : mView.r) {
                listener.f();
            }
        });
    }

    /**
     * Stops recording; the result is reported when the file is written.
     */
    public void S0() {
        if (!S()) {
            return;
        }
        File file = mFile;
        Process process = mProcess;
        mFile = null;
        mProcess = null;
        new Thread(() -> {
            try {
                if (process != null) {
                    process.waitFor();
                }
            } catch (InterruptedException ignored) {
                // report what was written
            }
            mView.i_3.post(() -> {
                for (c listener : mView.r) {
                    listener.e();
                }
                for (c listener : mView.r) {
                    listener.g(new r(file));
                }
            });
        }).start();
    }
}
