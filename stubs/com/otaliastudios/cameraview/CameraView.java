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

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A dark view standing for the camera preview. n records videos, r holds the listeners, i_3 is a
 * main-thread handler; the filter is only kept, the lifecycle owner and picture size are not.
 */
public class CameraView extends View {
    public final List<CameraListener> r = new CopyOnWriteArrayList<>();
    public final CameraEngine n = new CameraEngine(this);
    public final Handler i_3 = new Handler(Looper.getMainLooper());
    private Filter mFilter;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
    }

    public void setPictureSize(SizeSelector selector) {
    }

    public void setFilter(Filter filter) {
        mFilter = filter;
    }

    public Filter getFilter() {
        return mFilter;
    }
}
