/*
 * Drives the adjust, sticker, filter and crop screens after a one-colour or two-colour test
 * picture is picked in the album. Each test checks the preview bitmap that the screen shows, then
 * confirms and decodes the single PNG that the save leaves in PhotoEditFile. saveAndRead links the
 * two steps: it clicks confirm, waits for the save toast and reads back the file.
 */
package flc.ast.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.Test;

import empty.linglong.player.R;
import flc.ast.activity.PictureAdjustActivity;
import flc.ast.activity.PictureFilterActivity;
import flc.ast.activity.PictureStickerActivity;
import flc.ast.activity.PictureTailorActivity;

/**
 * Modes 7 to 10: pick a picture, edit it on the screen the album opens, and find the edit in the
 * PNG saved into /PhotoEditFile.
 */
public class PictureEditTest extends PicTestBase {

    private static final int BROWN = Color.rgb(100, 60, 20);
    private static final int RED = Color.rgb(200, 40, 40);
    private static final int GREEN = Color.rgb(30, 160, 60);

    private static Bitmap shown(ImageView iv) {
        // The preview must be a BitmapDrawable; any other drawable fails with a cast error.
        return ((BitmapDrawable) iv.getDrawable()).getBitmap();
    }

    private static Bitmap saveAndRead(Activity a) throws Exception {
        click(a, R.id.ivConfirm);
        waitFor(() -> "Saved".equals(toast()));
        return savedPng(dir("PhotoEditFile"));
    }

    /**
     * Grey means opaque with equal red, green and blue, as full desaturation gives.
     */
    private static void assertGrey(int c) {
        assertEquals(255, Color.alpha(c));
        assertEquals(Color.red(c), Color.green(c));
        assertEquals(Color.green(c), Color.blue(c));
    }

    @Test
    public void mode10SlidersChangePreviewAndConfirmSavesIt() throws Exception {
        String pic = picture("p.png", BROWN, BROWN);
        PictureAdjustActivity a = open(pickPicture(R.id.btnAlbum10, PictureAdjustActivity.class), PictureAdjustActivity.class);
        assertEquals(pic, PictureAdjustActivity.sEnhancePath);
        ImageView iv = a.findViewById(R.id.ivImage);
        ((SeekBar) a.findViewById(R.id.sbBrightness)).setProgress(227);
        // The brightness step lifts every channel of BROWN by 100: (100, 60, 20) becomes (200,
        // 160, 120).
        assertEquals(Color.rgb(200, 160, 120), shown(iv).getPixel(5, 5));
        // The contrast slider is used after its tab is chosen; progress 192 pulls green and blue
        // down while red stays at 200.
        click(a, R.id.tvContract);
        ((SeekBar) a.findViewById(R.id.sbContrast)).setProgress(192);
        assertEquals(Color.rgb(200, 120, 40), shown(iv).getPixel(5, 5));
        click(a, R.id.tvSaturation);
        ((SeekBar) a.findViewById(R.id.sbSaturability)).setProgress(0);
        // Saturation 0 must turn the pixel grey in both the preview and the saved file, so the
        // save carries the adjusted image.
        assertGrey(shown(iv).getPixel(5, 5));
        Bitmap png = saveAndRead(a);
        assertGrey(png.getPixel(png.getWidth() / 2, png.getHeight() / 2));
    }

    @Test
    public void mode7StickerIsSavedOnThePicture() throws Exception {
        picture("p.png", RED, RED);
        PictureStickerActivity a = open(pickPicture(R.id.btnAlbum7, PictureStickerActivity.class), PictureStickerActivity.class);
        waitFor(() -> ((ImageView) a.findViewById(R.id.ivImage)).getDrawable() != null);
        click(a, R.id.tvAddSticker);
        // The test waits until the sticker is laid out, so that it has a size to be drawn into the
        // save.
        waitFor(() -> a.findViewById(R.id.ivSticker).getWidth() > 0);
        Bitmap png = saveAndRead(a);
        int w = png.getWidth() / 2;
        int h = png.getHeight() / 2;
        assertEquals(Color.rgb(0x1E, 0x88, 0xE5), png.getPixel(w, h));
        // The centre pixel has the sticker's colour, while 50 pixels above it the red picture
        // shows, so the sticker sits in the middle and does not reach that far up.
        assertEquals(RED, png.getPixel(w, h - 50));
    }

    @Test
    public void mode8FilterChangesThePixels() throws Exception {
        picture("p.png", RED, RED);
        PictureFilterActivity a = open(pickPicture(R.id.btnAlbum8, PictureFilterActivity.class), PictureFilterActivity.class);
        ImageView iv = a.findViewById(R.id.ivImage);
        waitFor(() -> iv.getDrawable() != null);
        clickItem(a, R.id.rvFilter, 1);
        Bitmap png = saveAndRead(a);
        int c = png.getPixel(png.getWidth() / 2, png.getHeight() / 2);
        assertGrey(c);
        // The pixel is grey but not black, so the filter turns red into a non-zero grey rather
        // than clearing it.
        assertNotEquals(0, Color.red(c));
    }

    @Test
    public void mode9DragCropsToTheDraggedPart() throws Exception {
        picture("p.png", RED, GREEN);
        PictureTailorActivity a = open(pickPicture(R.id.btnAlbum9, PictureTailorActivity.class), PictureTailorActivity.class);
        ImageView iv = a.findViewById(R.id.ivImage);
        waitFor(() -> iv.getDrawable() != null);
        idle();
        // The right half of the picture, in view points.
        float k = iv.getDrawable().getIntrinsicWidth() / 100f;
        float[] pts = {50 * k, 0, 100 * k, 100 * k};
        Matrix m = iv.getImageMatrix();
        m.mapPoints(pts);
        long t = SystemClock.uptimeMillis();
        // A press at the top-left of the right half and a release at its bottom-right drag out the
        // crop rectangle.
        iv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, pts[0], pts[1], 0));
        iv.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, pts[2], pts[3], 0));
        // Columns 50 to 99 survive, so the crop is 50 wide and all 100 rows tall, with green at
        // both corners.
        assertEquals(50, shown(iv).getWidth());
        Bitmap png = saveAndRead(a);
        assertEquals(50, png.getWidth());
        assertEquals(100, png.getHeight());
        assertEquals(GREEN, png.getPixel(0, 0));
        assertEquals(GREEN, png.getPixel(49, 99));
    }
}
