// Plain stand-in written for this app (not the original camera library): task posted when recording starts.
package com.otaliastudios.cameraview;

/**
 * Keeps the screen on while recording.
 */
public class g implements Runnable {
    private final CameraView mView;

    public g(CameraView view) {
        mView = view;
    }

    @Override
    public void run() {
        mView.setKeepScreenOn(true);
    }
}
