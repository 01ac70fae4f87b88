// Plain stand-in written for this app (not the original camera library): the list of camera filters.
package com.otaliastudios.cameraview.filter;

/**
 * The filter kinds; k() makes a new filter.
 */
public enum c {
    NONE, AUTO_FIX, BLACK_AND_WHITE, BRIGHTNESS, CONTRAST, CROSS_PROCESS, DOCUMENTARY, DUOTONE, FILL_LIGHT,
    GAMMA, GRAIN, GRAYSCALE, HUE, INVERT_COLORS, LOMOISH, POSTERIZE, SATURATION, SEPIA, SHARPNESS,
    TEMPERATURE, TINT, VIGNETTE;

    public b k() {
        return new b();
    }
}
