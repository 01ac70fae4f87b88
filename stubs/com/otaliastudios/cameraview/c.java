// Plain stand-in written for this app (not the original camera library): listener of a CameraView.
package com.otaliastudios.cameraview;

/**
 * Camera events, delivered on the main thread. Every method does nothing by default.
 */
public abstract class c {
    /** Camera closed. */
    public void a() {
    }

    /** Camera opened with these options. */
    public void b(b options) {
    }

    /** Camera error. */
    public void c(e error) {
    }

    /** Picture taken. */
    public void d(q picture) {
    }

    /** Video recording ended. */
    public void e() {
    }

    /** Video recording started. */
    public void f() {
    }

    /** Video file written. */
    public void g(r result) {
    }
}
