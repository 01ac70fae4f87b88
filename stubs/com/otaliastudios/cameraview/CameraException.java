// Plain stand-in written for this app (not the original camera library): camera error.
package com.otaliastudios.cameraview;

/**
 * A camera failure.
 */
public class CameraException extends RuntimeException {
    public CameraException(String message) {
        super(message);
    }
}
