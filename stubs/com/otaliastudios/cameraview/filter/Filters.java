// Plain stand-in written for this app (not the original camera library): the list of camera filters.
package com.otaliastudios.cameraview.filter;

/**
 * The filter kinds the app picks; newInstance() makes a new filter.
 */
public enum Filters {
    NONE, BLACK_AND_WHITE, BRIGHTNESS, CONTRAST, CROSS_PROCESS, DOCUMENTARY, FILL_LIGHT, LOMOISH;

    public Filter newInstance() {
        // Every kind gives an effect-less Filter, unlike the library.
        return new Filter();
    }
}
