// Plain stand-in written for this app (not the original camera library): a camera filter.
package com.otaliastudios.cameraview.filter;

/**
 * A filter the camera applies; the stand-in applies none.
 */
public class Filter {
}
