/*
 * Covers the saved-drawings list opened from the start screen's record button. It checks ordering
 * by save time, the empty view, the item menu's rename and delete, opening the detail screen, and
 * reloading after the detail screen deletes a file. openWithThree writes three small PNGs with
 * staggered modification times into XXDEditRecord, the folder the paint screen saves to. names
 * reads the adapter's file names back, so tests compare list order directly. CastTest reuses
 * openWithThree as well.
 */
package flc.ast.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import empty.linglong.player.R;
import flc.ast.activity.PaintDetailActivity;
import flc.ast.activity.PaintRecordActivity;
import flc.ast.adapter.RecordAdapter;
import flc.ast.bean.FileBean;

public class PaintRecordTest extends PaintTestBase {

    /** a.png, b.png and c.png, each saved ten seconds after the one before. */
    static PaintRecordActivity openWithThree() throws Exception {
        File dir = dir("XXDEditRecord");
        dir.mkdirs();
        long now = System.currentTimeMillis();
        for (String name : new String[]{"a", "b", "c"}) {
            File file = new File(dir, name + ".png");
            try (OutputStream out = new FileOutputStream(file)) {
                // A blank 8 by 8 bitmap is written, so each file is a real PNG the detail screen
                // can show.
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // 'd' minus the first letter gives 3, 2 and 1 for a, b and c. So a is 30 s old, b 20 s
            // and c 10 s, which makes c the newest.
            file.setLastModified(now - ('d' - name.charAt(0)) * 10000L);
        }
        return open(R.id.btnPaintRecord, PaintRecordActivity.class);
    }

    static List<String> names(PaintRecordActivity a) {
        List<String> names = new ArrayList<>();
        RecyclerView rv = a.findViewById(R.id.rvRecord);
        for (FileBean bean : ((RecordAdapter) rv.getAdapter()).getData()) {
            names.add(bean.fileName);
        }
        return names;
    }

    private static void menu(PaintRecordActivity a, int pos, int entry) {
        // Opens the row's more menu, which is shown as a dialog, and clicks one of its entries.
        // idle then lets the resulting work run.
        holder(a.findViewById(R.id.rvRecord), pos).itemView.findViewById(R.id.ivRecordMore).performClick();
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
        idle();
    }

    @Test
    public void emptyFolderShowsEmptyView() {
        dir("XXDEditRecord").mkdirs();
        PaintRecordActivity a = open(R.id.btnPaintRecord, PaintRecordActivity.class);
        // An existing but empty folder shows the placeholder and hides the list.
        assertEquals(View.VISIBLE, a.findViewById(R.id.noRecordView).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.rvRecord).getVisibility());
    }

    @Test
    public void listsNewestFirstAndOpensDetail() throws Exception {
        PaintRecordActivity a = openWithThree();
        // The newest file comes first, following the times openWithThree set.
        assertEquals(List.of("c.png", "b.png", "a.png"), names(a));
        assertEquals(View.GONE, a.findViewById(R.id.noRecordView).getVisibility());
        clickItem(a, R.id.rvRecord, 1);
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(PaintDetailActivity.class.getName(), started.intent.getComponent().getClassName());
        // Position 1 is b.png; the detail screen gets its path through the sPaintPath static.
        assertEquals(new File(dir("XXDEditRecord"), "b.png").getPath(), PaintDetailActivity.sPaintPath);
    }

    @Test
    public void listsDrawingsSavedWithinTheSameSecond() throws Exception {
        savedInThreeSeconds("XXDEditRecord", ".png", 45);
        // With 45 files, fifteen share each second. All 45 must be listed, so entries with equal
        // times must not collapse into one.
        assertEquals(45, names(open(R.id.btnPaintRecord, PaintRecordActivity.class)).size());
    }

    @Test
    public void renameRefusesEmptyAndListedNames() throws Exception {
        PaintRecordActivity a = openWithThree();
        // Row 0 is c.png, the file being renamed.
        menu(a, 0, R.id.tvEditRename);
        Dialog rename = ShadowDialog.getLatestDialog();
        EditText name = rename.findViewById(R.id.etModifyName);
        // Confirming with the field empty is refused with a toast.
        rename.findViewById(R.id.tvModifyConfirm).performClick();
        assertEquals("Please enter a name", toast());
        // "a" clashes with a.png, so the typed name is compared without the .png extension, and
        // the dialog stays open.
        name.setText("a");
        rename.findViewById(R.id.tvModifyConfirm).performClick();
        assertEquals("That name already exists", toast());
        assertTrue(rename.isShowing());
        name.setText("d");
        rename.findViewById(R.id.tvModifyConfirm).performClick();
        assertEquals("Renamed", toast());
        // Renaming to "d" moves c.png to d.png on disk and in the list.
        assertFalse(new File(dir("XXDEditRecord"), "c.png").exists());
        assertTrue(names(a).contains("d.png"));
    }

    @Test
    public void deleteAfterConfirming() throws Exception {
        PaintRecordActivity a = openWithThree();
        menu(a, 0, R.id.tvEditDelete);
        // Cancelling leaves all three files in place.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDeleteCancel).performClick();
        assertEquals(3, names(a).size());
        menu(a, 0, R.id.tvEditDelete);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDeleteConfirm).performClick();
        // Confirming deletes c.png, and the list keeps the remaining order.
        assertEquals(List.of("b.png", "a.png"), names(a));
        assertFalse(new File(dir("XXDEditRecord"), "c.png").exists());
    }

    @Test
    public void detailDeleteReturnsOkAndListReloads() throws Exception {
        PaintRecordActivity a = openWithThree();
        clickItem(a, R.id.rvRecord, 0);
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        PaintDetailActivity detail = Robolectric.buildActivity(PaintDetailActivity.class, started.intent).setup().get();
        assertEquals("c.png", ((TextView) detail.findViewById(R.id.tvName)).getText().toString());
        // The picture is loaded in the background; the test waits until it is shown before
        // deleting.
        waitFor(() -> ((ImageView) detail.findViewById(R.id.ivImage)).getDrawable() != null);
        click(detail, R.id.ivDelete);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDeleteConfirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertTrue(detail.isFinishing());
        assertFalse(new File(dir("XXDEditRecord"), "c.png").exists());
        // Robolectric does not pass the detail's result to the list by itself, so it is delivered
        // here. The list then toasts and reloads without c.png.
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        assertEquals("Deleted", toast());
        assertEquals(List.of("b.png", "a.png"), names(a));
    }
}
