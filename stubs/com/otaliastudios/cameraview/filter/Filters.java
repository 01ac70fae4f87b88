// Plain stand-in written for this app (not the original camera library): the list of camera filters.
package com.otaliastudios.cameraview.filter;

/**
 * The filter kinds; newInstance() makes a new filter.
 */
public enum Filters {
    NONE, AUTO_FIX, BLACK_AND_WHITE, BRIGHTNESS, CONTRAST, CROSS_PROCESS, DOCUMENTARY, DUOTONE, FILL_LIGHT,
    GAMMA, GRAIN, GRAYSCALE, HUE, INVERT_COLORS, LOMOISH, POSTERIZE, SATURATION, SEPIA, SHARPNESS,
    TEMPERATURE, TINT, VIGNETTE;

    public Filter newInstance() {
        return new Filter();
    }
}
