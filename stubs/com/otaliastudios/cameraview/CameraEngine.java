// Plain stand-in written for this app (not the original camera library): the camera engine.
package com.otaliastudios.cameraview;

import java.io.File;

/**
 * Records a "video": takeVideo starts writing a one-second test clip (ffmpeg's testsrc) into the
 * given file, stopVideo stops; the listeners of the view hear onVideoRecordingStart() on start, then
 * onVideoRecordingEnd() and onVideoTaken(result) once the file is complete, all on the main thread.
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
    public boolean isTakingVideo() {
        return mFile != null;
    }

    /**
     * Starts recording into file.
     */
    public void takeVideo(VideoResult.Stub stub, File file) {
        if (isTakingVideo()) {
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
            mView.mUiHandler.post(() -> {
                for (CameraListener listener : mView.mListeners) {
                    listener.onCameraError(new CameraException(String.valueOf(ex.getMessage())));
                }
            });
            return;
        }
        mView.mUiHandler.post(() -> {
            for (CameraListener listener : mView.mListeners) {
                listener.onVideoRecordingStart();
            }
        });
    }

    /**
     * Stops recording; the result is reported when the file is written.
     */
    public void stopVideo() {
        if (!isTakingVideo()) {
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
            mView.mUiHandler.post(() -> {
                for (CameraListener listener : mView.mListeners) {
                    listener.onVideoRecordingEnd();
                }
                for (CameraListener listener : mView.mListeners) {
                    listener.onVideoTaken(new VideoResult(file));
                }
            });
        }).start();
    }
}
