// Plain stand-in written for this app (not the original camera library): a size selector.
package com.otaliastudios.cameraview.size;

import java.util.List;

/**
 * Picks the acceptable sizes out of the ones the camera offers.
 */
public interface SizeSelector {
    List<Size> select(List<Size> source);
}
