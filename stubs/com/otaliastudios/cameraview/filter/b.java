// Plain stand-in written for this app (not the original camera library): a camera filter.
package com.otaliastudios.cameraview.filter;

/**
 * A filter the camera applies; the stand-in only keeps its kind.
 */
public class b {
    private final c mKind;

    public b(c kind) {
        mKind = kind;
    }

    public c getKind() {
        return mKind;
    }
}
