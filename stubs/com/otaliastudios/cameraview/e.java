// Plain stand-in written for this app (not the original camera library): camera error.
package com.otaliastudios.cameraview;

/**
 * A camera failure.
 */
public class e extends RuntimeException {
    public e(String message) {
        super(message);
    }
}
