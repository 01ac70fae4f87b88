// Plain stand-in written for this app (not the original casting library): a found receiver.
package com.hpplay.sdk.source.browse.api;

/**
 * A receiver found on the network, known by its name.
 */
public class LelinkServiceInfo {
    private final String mName;

    public LelinkServiceInfo(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
