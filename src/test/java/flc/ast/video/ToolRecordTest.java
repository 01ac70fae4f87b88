/*
 * Covers the tool records screen, a three-tab pager over the private AudioFile, VideoCompressFile
 * and VideoSpeedFile folders. saved creates one-second media files with a set age, so the
 * newest-first order is known. page fetches a tab's view from the pager adapter, and rows flattens
 * its list into name and duration strings for whole-list comparisons. menu, rename and click drive
 * the row menu, the rename dialog and dialog buttons, each idling the looper after the click. The
 * tests cover the audio player dialog, same-second saves, downloads to shared folders, name
 * checks, deletion and the video detail player.
 */
package flc.ast.video;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import empty.linglong.player.R;
import flc.ast.activity.ToolMadeRecordActivity;
import flc.ast.activity.VideoDetailActivity;
import flc.ast.bean.FileBean;

/**
 * The tool records from the start screen: the audio, compress and speed tabs, the player dialog,
 * the menus and the playback screen.
 */
public class ToolRecordTest extends VidTestBase {

    @Test
    public void audioTabListsNewestFirstAndItsPlayerWrapsRound() throws Exception {
        // Ages of 3, 2 and 1 minutes put new.mp3 first and old.mp3 last.
        saved("AudioFile", "old.mp3", 3);
        saved("AudioFile", "mid.mp3", 2);
        saved("AudioFile", "new.mp3", 1);
        ActivityController<ToolMadeRecordActivity> c = Robolectric.buildActivity(ToolMadeRecordActivity.class,
            fromHome(R.id.btnToolRecord)).setup();
        ToolMadeRecordActivity rec = c.get();
        idle();
        assertEquals(3, ((TabLayout) rec.findViewById(R.id.tlRecordTabs)).getTabCount());
        RecyclerView rv = page(rec, 0).findViewById(R.id.rvAudioList);
        // Each one-second file shows a duration of 00:01.
        assertEquals("[new.mp3 00:01, mid.mp3 00:01, old.mp3 00:01]", rows(rv).toString());

        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog player = ShadowDialog.getLatestDialog();
        TextView name = player.findViewById(R.id.tvName);
        assertEquals("new.mp3", name.getText().toString());
        // Playing changes the play button's icon; closing the dialog puts the other icon back.
        click(player, R.id.ivPlay);
        assertEquals(R.drawable.aaztds, icon(player.findViewById(R.id.ivPlay)));
        // Previous from the first row wraps to the last row, and next from the last row wraps back
        // to the first.
        click(player, R.id.ivBefore);
        assertEquals("old.mp3", name.getText().toString());
        click(player, R.id.ivAfter);
        assertEquals("new.mp3", name.getText().toString());
        click(player, R.id.ivClose);
        assertFalse(player.isShowing());
        assertEquals(R.drawable.aaxjds, icon(player.findViewById(R.id.ivPlay)));
        // A track paused and then closed stays silent when the screen comes back.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        click(again, R.id.ivPlay);
        click(again, R.id.ivPlay);
        click(again, R.id.ivClose);
        c.pause().resume();
        assertEquals(R.drawable.aaxjds, icon(again.findViewById(R.id.ivPlay)));
    }

    @Test
    public void tabsListFilesSavedWithinTheSameSecond() throws Exception {
        // Each tab must list all 45 files of its own folder, even though many share a modification
        // second.
        savedInThreeSeconds("AudioFile", ".mp3", 45);
        savedInThreeSeconds("VideoCompressFile", ".mp4", 45);
        savedInThreeSeconds("VideoSpeedFile", ".mp4", 45);
        ToolMadeRecordActivity rec = open(fromHome(R.id.btnToolRecord), ToolMadeRecordActivity.class);
        assertEquals(45, rows(page(rec, 0).findViewById(R.id.rvAudioList)).size());
        assertEquals(45, rows(page(rec, 1).findViewById(R.id.rvVideoList)).size());
        assertEquals(45, rows(page(rec, 2).findViewById(R.id.rvVideoList)).size());
    }

    @Test
    public void audioMenuDownloadsRefusesBadNamesRenamesAndDeletes() throws Exception {
        saved("AudioFile", "a.mp3", 2);
        saved("AudioFile", "b.mp3", 1);
        ToolMadeRecordActivity rec = open(fromHome(R.id.btnToolRecord), ToolMadeRecordActivity.class);
        RecyclerView rv = page(rec, 0).findViewById(R.id.rvAudioList);
        menu(rv, 1, R.id.tvDownload);
        // Row 1 is a.mp3, the older file; download copies it into the shared Music folder.
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "a.mp3").exists());
        menu(rv, 1, R.id.tvEditRename);
        Dialog rename = ShadowDialog.getLatestDialog();
        // Names are entered without an extension: a single space, a dot and b, which clashes with
        // b.mp3, are refused in turn with the dialog kept open, and c finally succeeds.
        assertEquals("请先输入文件夹名字", rename(rename, " "));
        assertEquals("Name must not contain a dot", rename(rename, "x.y"));
        assertEquals("That name already exists", rename(rename, "b"));
        assertEquals("Renamed", rename(rename, "c"));
        assertFalse(rename.isShowing());
        // (the shadow retriever knows no length for the new name)
        assertEquals("[b.mp3 00:01, c.mp3 00:00]", rows(rv).toString());

        // Row 0 is b.mp3, and deleting it leaves c.mp3 as the only file.
        menu(rv, 0, R.id.tvEditDelete);
        click(ShadowDialog.getLatestDialog(), R.id.tvDeleteConfirm);
        assertEquals("[c.mp3 00:00]", rows(rv).toString());
        assertEquals(1, files(dir("AudioFile")).length);
        // With one file left, previous and next are refused.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        // With one file in the list, next is refused with a toast instead of wrapping to the same
        // track.
        click(ShadowDialog.getLatestDialog(), R.id.ivAfter);
        assertEquals("There is no other audio", toast());
    }

    @Test
    public void videoTabsPlayInDetailAndTheirMenuDownloadsRenamesAndDeletes() throws Exception {
        File compressed = new File(saved("VideoCompressFile", "c.mp4", 1));
        saved("VideoSpeedFile", "s.mp4", 1);
        ToolMadeRecordActivity rec = open(fromHome(R.id.btnToolRecord), ToolMadeRecordActivity.class);
        RecyclerView compressList = page(rec, 1).findViewById(R.id.rvVideoList);
        // Tapping a compressed row starts the detail screen, which is built by hand from that
        // intent so its lifecycle can be driven.
        compressList.findViewHolderForAdapterPosition(0).itemView.performClick();
        ActivityController<VideoDetailActivity> detail = Robolectric.buildActivity(VideoDetailActivity.class,
            shadowOf(rec).getNextStartedActivity()).setup();
        StandardGSYVideoPlayer player = detail.get().findViewById(R.id.videoPlayer);
        assertEquals("c.mp4", player.getTitleTextView().getText().toString());
        // The player starts on launch, pauses with the screen and resumes with it.
        assertTrue(player.isPlaying());
        detail.pause();
        assertFalse(player.isPlaying());
        detail.resume();
        assertTrue(player.isPlaying());
        // A file gone since the listing cannot be played.
        assertTrue(compressed.delete());
        // The row still lists the deleted file, and launching its detail screen gives a failure
        // toast.
        compressList.findViewHolderForAdapterPosition(0).itemView.performClick();
        int shown = ShadowToast.shownToastCount();
        Robolectric.buildActivity(VideoDetailActivity.class, shadowOf(rec).getNextStartedActivity()).setup();
        idle();
        assertEquals("Cannot play this video", toast());
        // It is started once at launch, so it fails once.
        assertEquals(shown + 1, ShadowToast.shownToastCount());

        RecyclerView speedList = page(rec, 2).findViewById(R.id.rvVideoList);
        menu(speedList, 0, R.id.tvDownload);
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "s.mp4").exists());
        menu(speedList, 0, R.id.tvEditRename);
        // Renaming a video keeps its .mp4 extension: t becomes t.mp4.
        assertEquals("Renamed", rename(ShadowDialog.getLatestDialog(), "t"));
        assertTrue(new File(dir("VideoSpeedFile"), "t.mp4").exists());
        menu(speedList, 0, R.id.tvEditDelete);
        click(ShadowDialog.getLatestDialog(), R.id.tvDeleteConfirm);
        assertEquals(0, files(dir("VideoSpeedFile")).length);
        // With the last file gone, the tab shows its no-data view.
        assertEquals(View.VISIBLE, page(rec, 2).findViewById(R.id.noDataView).getVisibility());
    }

    /** A one-second file with sound in the private folder, last changed minutesAgo. */
    private static String saved(String folder, String name, int minutesAgo) throws Exception {
        File file = new File(media(new File(dir(folder), name), 1, true));
        // The modification time is set in whole minutes back from now, and must be set for the
        // list order to be fixed.
        assertTrue(file.setLastModified(System.currentTimeMillis() - minutesAgo * 60_000L));
        return file.getPath();
    }

    private static View page(ToolMadeRecordActivity rec, int i) {
        ViewPager pager = rec.findViewById(R.id.vpRecordPager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /** The rows as "name duration". */
    private static List<String> rows(RecyclerView rv) {
        List<String> rows = new ArrayList<>();
        for (Object bean : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) {
            // Each row joins the file name and playTime with one space, e.g. "new.mp3 00:01".
            rows.add(((FileBean) bean).fileName + " " + ((FileBean) bean).playTime);
        }
        return rows;
    }

    /** Opens the row's menu and picks the entry. */
    private static void menu(RecyclerView rv, int pos, int entry) {
        // Idle first, so the list is bound before the row is looked up.
        idle();
        View row = rv.findViewHolderForAdapterPosition(pos).itemView;
        View more = row.findViewById(R.id.ivMore);
        (more != null ? more : row.findViewById(R.id.ivHomeMore)).performClick();
        click(ShadowDialog.getLatestDialog(), entry);
    }

    /** Confirms the name in the rename dialog: the toast it gives. */
    private static String rename(Dialog dialog, String name) {
        ((EditText) dialog.findViewById(R.id.etModifyName)).setText(name);
        click(dialog, R.id.tvModifyConfirm);
        // Returns the latest toast, so refusals and success can be told apart by their text.
        return toast();
    }

    private static void click(Dialog dialog, int id) {
        // Idles after the click, so any dialog, toast or list refresh it triggers is done before
        // the test asserts.
        dialog.findViewById(id).performClick();
        idle();
    }
}
