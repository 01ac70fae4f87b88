// Plain stand-in written for this app (not the original camera library): task posted when recording stops.
package com.otaliastudios.cameraview;

/**
 * Lets the screen turn off again after recording.
 */
public class h implements Runnable {
    private final CameraView mView;

    public h(CameraView view) {
        mView = view;
    }

    @Override
    public void run() {
        mView.setKeepScreenOn(false);
    }
}
