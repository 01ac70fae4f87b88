// Plain stand-in written for this app (not the original camera library): a picture size.
package com.otaliastudios.cameraview.size;

/**
 * A width and a height in pixels.
 */
public class Size {
    private final int mWidth;
    private final int mHeight;

    public Size(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }
}
