// Plain stand-in written for this app (not the original casting library): media to send to a receiver.
package com.hpplay.sdk.source.api;

import android.net.Uri;

/**
 * One media item to cast: its type (103 = picture) and a local uri or path.
 */
public class LelinkPlayerInfo {
    private int mType;
    private Uri mLocalUri;
    private String mLocalPath;

    public void setType(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }

    public void setLocalUri(Uri localUri) {
        mLocalUri = localUri;
    }

    public Uri getLocalUri() {
        return mLocalUri;
    }

    public void setLocalPath(String localPath) {
        mLocalPath = localPath;
    }

    public String getLocalPath() {
        return mLocalPath;
    }
}
