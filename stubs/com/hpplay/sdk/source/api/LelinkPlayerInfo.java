// Plain stand-in written for this app (not the original casting library): media to send to a receiver.
package com.hpplay.sdk.source.api;

import android.net.Uri;

/**
 * One media item to cast: its type (103 = picture) and a local path; a content uri is not kept.
 */
public class LelinkPlayerInfo {
    private int mType;
    private String mLocalPath;

    public void setType(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }

    public void setLocalUri(Uri localUri) {
    }

    public void setLocalPath(String localPath) {
        mLocalPath = localPath;
    }

    public String getLocalPath() {
        return mLocalPath;
    }
}
