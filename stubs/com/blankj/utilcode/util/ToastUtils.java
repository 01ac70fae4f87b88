// Small replacement written for this app, not the original library: toasts.
package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows short android Toasts on the main thread. An instance carries a position set with
 * a(gravity, x, y) for the toasts it shows.
 */
public final class ToastUtils {

    private int mGravity = -1;
    private int mXOffset;
    private int mYOffset;

    /**
     * Sets where this instance's toasts appear.
     */
    public ToastUtils a(int gravity, int xOffset, int yOffset) {
        mGravity = gravity;
        mXOffset = xOffset;
        mYOffset = yOffset;
        return this;
    }

    /**
     * Shows the string resource, short, at this instance's position.
     */
    public void b(int resId) {
        c(Utils.getApp().getString(resId), Toast.LENGTH_SHORT, this);
    }

    /**
     * Shows the string resource, short.
     */
    public static void e(int resId) {
        c(Utils.getApp().getString(resId), Toast.LENGTH_SHORT, null);
    }

    /**
     * Shows the text, short.
     */
    public static void f(CharSequence text) {
        c(text, Toast.LENGTH_SHORT, null);
    }

    /**
     * Shows the text for the duration (Toast.LENGTH_SHORT or LENGTH_LONG) at the position of the
     * given instance (default position when null).
     */
    public static void c(CharSequence text, int duration, ToastUtils utils) {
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
