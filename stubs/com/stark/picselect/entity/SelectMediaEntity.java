// Small replacement written for this app, not the original library: one picture or video found on
// the device.
package com.stark.picselect.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A media file: name, path, duration (ms, 0 for pictures or when unknown) and
 * whether it is checked in the picker. Reports item type 1.
 */
public class SelectMediaEntity implements MultiItemEntity {

    private final String mMediaName;
    private final String mPath;
    private final long mDuration;
    private boolean mChecked;

    public SelectMediaEntity(String mediaName, String path, long duration) {
        mMediaName = mediaName;
        mPath = path;
        mDuration = duration;
    }

    public String getMediaName() {
        return mMediaName;
    }

    public String getPath() {
        return mPath;
    }

    public long getDuration() {
        return mDuration;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
