// Plain stand-in written for this app (not the original video player library): the video player view.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.io.File;

/**
 * A black box with a title, a back button (top left) and a fullscreen button (bottom right).
 * It decodes nothing: setUp() keeps the url and title, startPlayLogic() "plays" an existing file
 * and reports a play error for a missing one; onVideoPause() and onVideoResume() pause and go on,
 * release() ends playing.
 */
public class StandardGSYVideoPlayer extends FrameLayout {
    private final TextView mTitleTextView;
    private final ImageView mBackButton;
    private final ImageView mFullscreenButton;
    private String mUrl;
    private boolean mPlaying;
    private boolean mPaused;
    private VideoAllCallBack mCallBack;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_media_previous);
        addView(mBackButton, new LayoutParams(size, size, Gravity.TOP | Gravity.START));
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, size, Gravity.TOP | Gravity.START);
        titleParams.leftMargin = size;
        mTitleTextView.setGravity(Gravity.CENTER_VERTICAL);
        addView(mTitleTextView, titleParams);
        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        addView(mFullscreenButton, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));
    }

    /**
     * Sets the source: url, caching flag and folder (unused), title shown at the top.
     */
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        mUrl = url;
        mPlaying = false;
        mTitleTextView.setText(title);
        return true;
    }

    /**
     * Starts playing from the start; for a missing file onPlayError follows on the main thread, as
     * a failed prepare's does.
     */
    public void startPlayLogic() {
        mPaused = false;
        // Only an existing local file passes; any other url, such as an http stream the library
        // would play, ends in onPlayError here.
        if (mUrl == null || !new File(mUrl).exists()) {
            mPlaying = false;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (mCallBack != null) {
                    mCallBack.onPlayError(mUrl);
                }
            });
            return;
        }
        // Nothing is decoded or drawn; only the flag is set, where the library starts real
        // playback.
        mPlaying = true;
    }

    public void onVideoPause() {
        mPaused |= mPlaying;
        mPlaying = false;
    }

    /**
     * Plays on from the pause; nothing when it was not paused.
     */
    public void onVideoResume() {
        if (mPaused) {
            mPaused = false;
            mPlaying = true;
        }
    }

    /**
     * Lets the media go: it neither plays nor resumes after this.
     */
    public void release() {
        mPlaying = false;
        mPaused = false;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    /**
     * Touch gestures (seek, volume, light): the stand-in has none.
     */
    public void setIsTouchWiget(boolean isTouchWiget) {
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mCallBack = callBack;
    }
}
