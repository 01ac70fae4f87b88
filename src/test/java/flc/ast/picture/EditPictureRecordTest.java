/*
 * Checks the records screen that lists the private PhotoEditFile folder. Helpers copy test PNGs
 * there with spaced modification times, open the screen from the start screen, and read back the
 * adapter's file names. The menu and rename helpers drive the per-row menu dialog and the rename
 * dialog it opens. The tests cover an empty and a sorted listing, many files saved close together,
 * download to shared Pictures, rename, delete and refused names.
 */
package flc.ast.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import empty.linglong.player.R;
import flc.ast.activity.EditPictureRecordActivity;
import flc.ast.activity.PaintDetailActivity;
import flc.ast.adapter.RecordAdapter;
import flc.ast.bean.FileBean;

/**
 * The picture-edit records: /PhotoEditFile newest first, the detail screen, and the item menu.
 */
public class EditPictureRecordTest extends PicTestBase {

    /** Saved pictures, the first the oldest (an hour apart). */
    private static void records(String... names) throws Exception {
        File dir = dir("PhotoEditFile");
        dir.mkdirs();
        long now = System.currentTimeMillis();
        for (int i = 0; i < names.length; i++) {
            File f = new File(dir, names[i]);
            // Files.copy throws if the target exists, so each name must be new to the folder.
            Files.copy(Paths.get(picture(names[i], Color.RED, Color.BLUE)), f.toPath());
            // Ages are whole hours counted back from now, oldest first: with three names, a is 3 h
            // old, b is 2 h old and c is 1 h old, so newest-first order is c, b, a.
            f.setLastModified(now - (names.length - i) * 3600_000L);
        }
    }

    private static EditPictureRecordActivity openRecords() {
        return open(fromHome(R.id.btnEditPictureRecord), EditPictureRecordActivity.class);
    }

    private static List<String> names(EditPictureRecordActivity a) {
        List<String> names = new ArrayList<>();
        for (FileBean bean : ((RecordAdapter) ((RecyclerView) a.findViewById(R.id.rvRecord)).getAdapter()).getData()) {
            names.add(bean.fileName);
        }
        return names;
    }

    /** Opens item 0's menu and clicks the entry; the dialog that is then on top. */
    private static Dialog menu(EditPictureRecordActivity a, int entry) {
        // Always row 0, which is the newest record.
        holder(a.findViewById(R.id.rvRecord), 0).itemView.findViewById(R.id.ivRecordMore).performClick();
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
        idle();
        // Read again after idle, so for rename and delete this is the dialog that the entry
        // opened.
        return ShadowDialog.getLatestDialog();
    }

    private static void rename(Dialog dialog, String name) {
        ((EditText) dialog.findViewById(R.id.etModifyName)).setText(name);
        dialog.findViewById(R.id.tvModifyConfirm).performClick();
        idle();
    }

    @Test
    public void listsNewestFirstAndTapOpensDetail() throws Exception {
        dir("PhotoEditFile").mkdirs();
        // With the folder present but empty, the empty view shows; a fresh screen is opened below
        // so that the new files are listed.
        assertEquals(View.VISIBLE, openRecords().findViewById(R.id.emptyView).getVisibility());
        records("a.png", "b.png", "c.png");
        EditPictureRecordActivity a = openRecords();
        assertEquals(View.GONE, a.findViewById(R.id.emptyView).getVisibility());
        assertEquals(List.of("c.png", "b.png", "a.png"), names(a));
        clickItem(a, R.id.rvRecord, 1);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(PaintDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The tapped row 1 is b.png, the middle one, and its full path is passed on through the
        // static sPaintPath.
        assertEquals(new File(dir("PhotoEditFile"), "b.png").getPath(), PaintDetailActivity.sPaintPath);
    }

    @Test
    public void listsPicturesSavedWithinTheSameSecond() throws Exception {
        // All 45 must be listed even though many of them share a modification second.
        savedInThreeSeconds("PhotoEditFile", ".png", 45);
        assertEquals(45, names(openRecords()).size());
    }

    @Test
    public void menuDownloadsRenamesAndDeletes() throws Exception {
        records("a.png");
        EditPictureRecordActivity a = openRecords();
        menu(a, R.id.tvDownload);
        // Download copies the record into the shared Pictures folder under its own name.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        assertTrue(new File(pictures, "a.png").exists());
        Dialog dialog = menu(a, R.id.tvEditRename);
        // A new, unused name closes the dialog, renames the file on disk and updates the row.
        rename(dialog, "x.png");
        assertEquals("Renamed", toast());
        assertFalse(dialog.isShowing());
        assertEquals(List.of("x.png"), names(a));
        assertTrue(new File(dir("PhotoEditFile"), "x.png").exists());
        // The delete entry opens a confirm dialog; confirming removes the only file, so the folder
        // empties and the empty view comes back.
        menu(a, R.id.tvEditDelete).findViewById(R.id.tvDeleteConfirm).performClick();
        idle();
        assertEquals(0, dir("PhotoEditFile").list().length);
        assertEquals(View.VISIBLE, a.findViewById(R.id.emptyView).getVisibility());
    }

    @Test
    public void renameRefusesEmptyAndListedNames() throws Exception {
        records("a.png", "b.png");
        EditPictureRecordActivity a = openRecords();
        Dialog dialog = menu(a, R.id.tvEditRename);
        // An empty name is refused with a toast, and the dialog stays open for the next try.
        rename(dialog, "");
        assertEquals("\u8bf7\u5148\u8f93\u5165\u6587\u4ef6\u5939\u540d\u5b57", toast());
        // a.png is refused because it is already listed; the order stays b then a, b being the
        // newer file.
        rename(dialog, "a.png");
        assertEquals("That name already exists", toast());
        assertTrue(dialog.isShowing());
        assertEquals(List.of("b.png", "a.png"), names(a));
    }
}
