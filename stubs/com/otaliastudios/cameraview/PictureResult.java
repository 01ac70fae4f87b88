// Plain stand-in written for this app (not the original camera library): picture result.
package com.otaliastudios.cameraview;

/**
 * A taken picture; the stand-in takes none.
 */
public class PictureResult {
}
