// Plain stand-in written for this app (not the original camera library): the camera view.
package com.otaliastudios.cameraview;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A dark view standing for the camera preview. n records videos, r holds the listeners, i_3 is a
 * main-thread handler; the picture size and the filter are only kept.
 */
public class CameraView extends View {
    public final List<c> r = new CopyOnWriteArrayList<>();
    public final CameraEngine n = new CameraEngine(this);
    public final Handler i_3 = new Handler(Looper.getMainLooper());
    private LifecycleOwner mLifecycleOwner;
    private com.otaliastudios.cameraview.size.c mPictureSize;
    private com.otaliastudios.cameraview.filter.b mFilter;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        mLifecycleOwner = owner;
    }

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    public void setPictureSize(com.otaliastudios.cameraview.size.c selector) {
        mPictureSize = selector;
    }

    public com.otaliastudios.cameraview.size.c getPictureSize() {
        return mPictureSize;
    }

    public void setFilter(com.otaliastudios.cameraview.filter.b filter) {
        mFilter = filter;
    }

    public com.otaliastudios.cameraview.filter.b getFilter() {
        return mFilter;
    }
}
