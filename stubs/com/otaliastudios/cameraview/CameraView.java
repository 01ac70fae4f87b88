// Plain stand-in written for this app (not the original camera library): the camera view.
package com.otaliastudios.cameraview;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.otaliastudios.cameraview.filter.Filter;
import com.otaliastudios.cameraview.size.SizeSelector;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A dark view standing for the camera preview. mCameraEngine records videos, mListeners holds the
 * listeners, mUiHandler is a main-thread handler; the filter is only kept, the lifecycle owner and
 * picture size are not.
 */
public class CameraView extends View {
    final List<CameraListener> mListeners = new CopyOnWriteArrayList<>();
    private final CameraEngine mCameraEngine = new CameraEngine(this);
    final Handler mUiHandler = new Handler(Looper.getMainLooper());
    private Filter mFilter;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only a dark fill; the library's view shows the camera preview.
        setBackgroundColor(Color.DKGRAY);
    }

    /**
     * Ignored; the library opens and closes the camera with the owner's lifecycle.
     */
    public void setLifecycleOwner(LifecycleOwner owner) {
    }

    /**
     * Ignored; the library picks its picture size with the selector.
     */
    public void setPictureSize(SizeSelector selector) {
    }

    public void setFilter(Filter filter) {
        mFilter = filter;
    }

    public Filter getFilter() {
        return mFilter;
    }

    public void addCameraListener(CameraListener listener) {
        mListeners.add(listener);
    }

    public boolean isTakingVideo() {
        return mCameraEngine.isTakingVideo();
    }

    /**
     * Starts recording into file and keeps the screen on.
     */
    public void takeVideo(File file) {
        VideoResult.Stub stub = new VideoResult.Stub();
        mCameraEngine.takeVideo(stub, file);
        mUiHandler.post(() -> setKeepScreenOn(true));
    }

    /**
     * Stops recording and lets the screen turn off again.
     */
    public void stopVideo() {
        mCameraEngine.stopVideo();
        mUiHandler.post(() -> setKeepScreenOn(false));
    }
}
