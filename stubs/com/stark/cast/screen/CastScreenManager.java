// Plain stand-in written for this app (not the original casting library): finding and connecting a TV receiver.
package com.stark.cast.screen;

import android.os.Handler;
import android.os.Looper;

import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.Collections;
import java.util.List;

/**
 * Casting: browsing finds one stand-in receiver, connect() marks it connected, sourceSdk sends
 * media (and keeps the last one sent).
 */
public class CastScreenManager {
    private static final CastScreenManager INSTANCE = new CastScreenManager();
    public final LelinkSourceSDK sourceSdk = new LelinkSourceSDK();
    private LelinkServiceInfo mConnected;

    /**
     * Receives the receivers found by startBrowse, on the main thread.
     */
    public interface BrowseListener {
        void onBrowse(List<LelinkServiceInfo> list);
    }

    public static CastScreenManager getInstance() {
        return INSTANCE;
    }

    public void startBrowse(BrowseListener listener) {
        List<LelinkServiceInfo> list = Collections.singletonList(new LelinkServiceInfo("TV receiver"));
        new Handler(Looper.getMainLooper()).post(() -> listener.onBrowse(list));
    }

    public void connect(LelinkServiceInfo info) {
        mConnected = info;
    }

    public void disconnect() {
        mConnected = null;
    }

    public boolean isConnected() {
        return mConnected != null;
    }
}
