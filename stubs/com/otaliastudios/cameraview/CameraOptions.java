// Plain stand-in written for this app (not the original camera library): camera options.
package com.otaliastudios.cameraview;

/**
 * What the camera supports; the stand-in reports nothing.
 */
public class CameraOptions {
}
