// Plain stand-in written for this app (not the original video player library): screen orientation helper.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * resolveByClick() turns the activity between portrait and landscape (the player's fullscreen button).
 */
public class OrientationUtils {
    private final Activity mActivity;

    /**
     * option is unused (null in this app).
     */
    public OrientationUtils(Activity activity, StandardGSYVideoPlayer player, Object option) {
        mActivity = activity;
    }

    public void resolveByClick() {
        boolean landscape = mActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        mActivity.setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * Stops following the device's rotation; the stand-in follows no sensor, so there is nothing
     * to stop.
     */
    public void releaseListener() {
    }
}
