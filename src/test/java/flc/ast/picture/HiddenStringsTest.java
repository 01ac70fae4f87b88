/*
 * Runs the text and background edit screens from the album on a one-colour picture, and pins which
 * of their steps complete and which throw. The text screen loads the picture and a ten-entry
 * colour list whose first value is empty, then stores typed text. It throws on text confirm, on
 * save and on the first layout of the colour list. The background screen saves a texture
 * background as a PNG and clears it, while its three tab buttons throw.
 */
package flc.ast.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import empty.linglong.player.R;
import flc.ast.activity.PictureBackgroundActivity;
import flc.ast.activity.PictureCharacterActivity;
import flc.ast.adapter.ColorAdapter;

/**
 * Modes 5 and 6 keep the blanked colours, service name and folder of their code: the
 * parts that run work, and the steps reading a blank string throw.
 */
public class HiddenStringsTest extends PicTestBase {

    /**
     * Used for both halves, so the picture is one flat colour and any uncovered pixel can be
     * predicted.
     */
    private static final int RED = Color.rgb(200, 40, 40);

    @Test
    public void mode5ShowsPictureButTextColourAndSaveStepsThrow() throws Exception {
        String pic = picture("p.png", RED, RED);
        // Only create() runs here, so the screen can be inspected before the layout pass that
        // throws; the rest of the lifecycle is driven at the end.
        ActivityController<PictureCharacterActivity> c = Robolectric.buildActivity(PictureCharacterActivity.class,
            pickPicture(R.id.btnAlbum5, PictureCharacterActivity.class)).create();
        PictureCharacterActivity a = c.get();
        assertEquals(pic, PictureCharacterActivity.sPicPath);
        ColorAdapter colors = (ColorAdapter) ((RecyclerView) a.findViewById(R.id.rvColor)).getAdapter();
        assertEquals(10, colors.getData().size());
        assertEquals("", colors.getItem(0).color);
        ImageView iv = a.findViewById(R.id.ivImage);
        // The picture loads asynchronously, so the test waits until the image view has a drawable.
        waitFor(() -> iv.getDrawable() != null);
        ((EditText) a.findViewById(R.id.etText)).setText("Hi");
        TextView text = a.findViewById(R.id.tvStickerText);
        // getSystemService("") gives no input manager: the text is set, then hiding the keyboard throws.
        assertThrows(NullPointerException.class, () -> a.findViewById(R.id.ivFontConfirm).performClick());
        // The confirm stores the text before it throws, and the sticker text view stays GONE.
        assertEquals("Hi", text.getText().toString());
        assertEquals(View.GONE, text.getVisibility());
        assertThrows(NullPointerException.class, () -> a.findViewById(R.id.ivConfirm).performClick());
        // The swatches parse the blank colours when the list is first laid out.
        Throwable t = assertThrows(RuntimeException.class, () -> c.start().postCreate(null).resume().visible());
        while (t.getCause() != null) {
            t = t.getCause();
        }
        assertEquals(StringIndexOutOfBoundsException.class, t.getClass());
    }

    @Test
    public void mode6TextureBackgroundIsSavedAndClearedButTabsThrow() throws Exception {
        picture("p.png", RED, RED);
        PictureBackgroundActivity a = open(pickPicture(R.id.btnAlbum6, PictureBackgroundActivity.class), PictureBackgroundActivity.class);
        waitFor(() -> ((ImageView) a.findViewById(R.id.ivImage)).getDrawable() != null);
        // Texture item 2 is chosen before confirming; the saved PNG's corner shows the texture
        // colour while its centre still shows the picture.
        clickItem(a, R.id.rvTexture, 2);
        click(a, R.id.ivConfirm);
        // Saving finishes off the main thread, and the toast marks it as done.
        waitFor(() -> "Save".equals(toast()));
        // Saved under the blank folder name, i.e. straight into the private base folder.
        Bitmap png = savedPng(dir(""));
        assertNotNull(png);
        assertEquals(Color.rgb(0xFD, 0xD8, 0x35), png.getPixel(2, 2));
        assertEquals(RED, png.getPixel(png.getWidth() / 2, png.getHeight() / 2));
        click(a, R.id.ivClear);
        // Clearing leaves a ColorDrawable of colour 0, which is fully transparent.
        assertEquals(0, ((ColorDrawable) a.findViewById(R.id.rlContainer).getBackground()).getColor());
        // Each of the three tab buttons throws on click.
        assertThrows(StringIndexOutOfBoundsException.class, () -> a.findViewById(R.id.tvTexture).performClick());
        assertThrows(StringIndexOutOfBoundsException.class, () -> a.findViewById(R.id.tvPureColor).performClick());
        assertThrows(StringIndexOutOfBoundsException.class, () -> a.findViewById(R.id.tvShrink).performClick());
    }
}
