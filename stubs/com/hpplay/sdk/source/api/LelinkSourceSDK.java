// Plain stand-in written for this app (not the original casting library): the sender side of casting.
package com.hpplay.sdk.source.api;

/**
 * Sends media to the connected receiver; the stand-in only keeps the last item sent.
 */
public class LelinkSourceSDK {
    private LelinkPlayerInfo mLastPlayerInfo;

    public void startPlayMedia(LelinkPlayerInfo info) {
        mLastPlayerInfo = info;
    }

    public LelinkPlayerInfo getLastPlayerInfo() {
        return mLastPlayerInfo;
    }
}
