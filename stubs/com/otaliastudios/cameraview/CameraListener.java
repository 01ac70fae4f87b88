// Plain stand-in written for this app (not the original camera library): listener of a CameraView.
package com.otaliastudios.cameraview;

/**
 * Camera events, delivered on the main thread. Every method does nothing by default.
 */
public abstract class CameraListener {
    /** Camera closed. */
    public void onCameraClosed() {
    }

    /** Camera opened with these options. */
    public void onCameraOpened(CameraOptions options) {
    }

    /** Camera error. */
    public void onCameraError(CameraException error) {
    }

    /** Picture taken. */
    public void onPictureTaken(PictureResult picture) {
    }

    /** Video recording ended. */
    public void onVideoRecordingEnd() {
    }

    /** Video recording started. */
    public void onVideoRecordingStart() {
    }

    /** Video file written. */
    public void onVideoTaken(VideoResult result) {
    }
}
