// Small replacement written for this app, not the original library: toasts.
package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows short android Toasts on the main thread. An instance carries a position set with
 * setGravity(gravity, x, y) for the toasts it shows.
 */
public final class ToastUtils {

    private int mGravity = -1;
    private int mXOffset;
    private int mYOffset;

    /**
     * Sets where this instance's toasts appear.
     */
    public ToastUtils setGravity(int gravity, int xOffset, int yOffset) {
        mGravity = gravity;
        mXOffset = xOffset;
        mYOffset = yOffset;
        return this;
    }

    /**
     * Shows the string resource, short, at this instance's position.
     */
    public void show(int resId) {
        show(Utils.getApp().getString(resId));
    }

    /**
     * Shows the text, short, at this instance's position.
     */
    public void show(CharSequence text) {
        show(text, Toast.LENGTH_SHORT, this);
    }

    /**
     * Shows the string resource, short.
     */
    public static void showShort(int resId) {
        show(Utils.getApp().getString(resId), Toast.LENGTH_SHORT, null);
    }

    /**
     * Shows the text, short.
     */
    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT, null);
    }

    /**
     * Shows the text for the duration (Toast.LENGTH_SHORT or LENGTH_LONG) at the position of the
     * given instance (default position when null).
     */
    private static void show(CharSequence text, int duration, ToastUtils utils) {
        // A new toast never cancels the one before here, whereas the library cancels its last
        // toast before showing the next.
        Runnable show = () -> {
            Toast toast = Toast.makeText(Utils.getApp(), text, duration);
            if (utils != null && utils.mGravity != -1) {
                toast.setGravity(utils.mGravity, utils.mXOffset, utils.mYOffset);
            }
            toast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
