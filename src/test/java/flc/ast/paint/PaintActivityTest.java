/*
 * Exercises the drawing screen opened from the start screen's colour and picture buttons. It
 * covers saving strokes over a chosen background colour to a PNG, erasing, undo and redo with
 * their icon dimming, and the rule that only one panel or tool is active at a time. It also checks
 * picture backgrounds. Pixels are read either from the saved file, through png, or from the live
 * canvas, through the drawing helper.
 */
package flc.ast.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.vilyever.drawingview.DrawingView;

import org.junit.Test;

import java.io.File;

import empty.linglong.player.R;
import flc.ast.activity.PaintActivity;

public class PaintActivityTest extends PaintTestBase {

    private static final int WHITE = Color.WHITE;
    private static final int BLACK = Color.BLACK;

    private static PaintActivity openColour() {
        return open(R.id.btnPaintColor, PaintActivity.class);
    }

    /**
     * The pen panel is opened first because the size slider sits in it. The label shows the
     * progress as a percentage, so 20 reads "20%".
     */
    private static void penSize(PaintActivity a, int size) {
        click(a, R.id.ivPenColor);
        ((SeekBar) a.findViewById(R.id.sbPenSize)).setProgress(size);
        assertEquals(size + "%", ((TextView) a.findViewById(R.id.tvPenSize)).getText().toString());
    }

    @Test
    public void strokesAndColourBackgroundAreSavedAsPng() throws Exception {
        PaintActivity a = openColour();
        click(a, R.id.ivBgColor);
        // The background colour is taken from list position 3 and the pen colour from position 12,
        // both as listed on screen.
        clickItem(a, R.id.rvBgColor, 3);
        penSize(a, 20);
        clickItem(a, R.id.rvPenColor, 12);
        stroke(a, 20, 200, 50);
        click(a, R.id.ivSave);
        File dir = dir("XXDEditRecord");
        // Saving finishes in the background; waiting for the "Saved" toast ensures the file exists
        // before the folder is listed.
        waitFor(() -> "Saved".equals(toast()));
        File[] saved = dir.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));
        Bitmap png = png(saved[0].getPath());
        // (100, 50) lies on the stroke, so it shows the pen colour. (100, 120) is off the stroke,
        // so it shows the background colour.
        assertEquals(Color.parseColor("#D83558"), png.getPixel(100, 50));
        assertEquals(Color.parseColor("#9B3030"), png.getPixel(100, 120));
    }

    @Test
    public void eraserClearsStrokes() {
        PaintActivity a = openColour();
        penSize(a, 20);
        stroke(a, 20, 200, 50);
        assertEquals(BLACK, drawing(a).getPixel(100, 50));
        click(a, R.id.ivEraser);
        // The eraser stroke covers only part of the earlier line, so below (60, 50) turns white
        // while (160, 50) stays black.
        stroke(a, 10, 100, 50);
        assertEquals(WHITE, drawing(a).getPixel(60, 50));
        assertEquals(BLACK, drawing(a).getPixel(160, 50));
    }

    @Test
    public void undoRedoChangeDrawingAndDimIcons() {
        PaintActivity a = openColour();
        penSize(a, 20);
        stroke(a, 20, 200, 50);
        View undo = a.findViewById(R.id.ivWithdraw);
        View redo = a.findViewById(R.id.ivWithdrawal);
        // Alpha 1 marks a step that can be taken and 0.5 one that cannot. After one stroke, undo
        // is available and redo is dimmed.
        assertEquals(1f, undo.getAlpha(), 0);
        assertEquals(0.5f, redo.getAlpha(), 0);
        click(a, R.id.ivWithdraw);
        assertEquals(WHITE, drawing(a).getPixel(100, 50));
        assertEquals(0.5f, undo.getAlpha(), 0);
        assertEquals(1f, redo.getAlpha(), 0);
        click(a, R.id.ivWithdrawal);
        assertEquals(BLACK, drawing(a).getPixel(100, 50));
        assertEquals(1f, undo.getAlpha(), 0);
        assertEquals(0.5f, redo.getAlpha(), 0);
    }

    @Test
    public void onlyOnePanelOrToolAtATime() {
        PaintActivity a = openColour();
        View pen = a.findViewById(R.id.llPenColor);
        View bg = a.findViewById(R.id.llBgColor);
        View eraser = a.findViewById(R.id.ivEraser);
        DrawingView drawing = a.findViewById(R.id.drawingView);
        click(a, R.id.ivPenColor);
        assertEquals(View.VISIBLE, pen.getVisibility());
        // Choosing the eraser closes the open pen panel.
        click(a, R.id.ivEraser);
        assertEquals(View.GONE, pen.getVisibility());
        assertTrue(eraser.isSelected() && drawing.getBrush().isEraser());
        click(a, R.id.ivBgColor);
        // Opening the background panel switches the eraser off, both on its icon and in the brush.
        assertFalse(eraser.isSelected() || drawing.getBrush().isEraser());
        assertEquals(View.VISIBLE, bg.getVisibility());
        click(a, R.id.ivPenColor);
        assertEquals(View.GONE, bg.getVisibility());
        assertTrue(pen.getVisibility() == View.VISIBLE && a.findViewById(R.id.ivPenColor).isSelected());
        // A second click on the pen button toggles its panel closed.
        click(a, R.id.ivPenColor);
        assertEquals(View.GONE, pen.getVisibility());
    }

    @Test
    public void pictureBackgroundShowsChosenPicture() {
        PaintActivity a = open(R.id.btnPaintPicture, PaintActivity.class);
        // In picture mode the background-colour button is hidden and a picture list is offered
        // instead.
        assertEquals(View.GONE, a.findViewById(R.id.ivBgColor).getVisibility());
        click(a, R.id.ivBgPic);
        assertEquals(View.VISIBLE, a.findViewById(R.id.llBgPic).getVisibility());
        clickItem(a, R.id.rvBgPic, 2);
        // The picture at list position 2 is bj3; its corner pixel is expected at (100, 50) on the
        // canvas.
        int bj3 = BitmapFactory.decodeResource(a.getResources(), R.drawable.bj3).getPixel(0, 0);
        assertEquals(bj3, drawing(a).getPixel(100, 50));
    }
}
