// Plain stand-in written for this app (not the original camera library): a picture size.
package com.otaliastudios.cameraview.size;

/**
 * Width a and height b in pixels.
 */
public class b {
    public final int a;
    public final int b;

    public b(int width, int height) {
        a = width;
        b = height;
    }
}
