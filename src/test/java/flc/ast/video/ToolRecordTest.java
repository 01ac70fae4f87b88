package flc.ast.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import empty.linglong.player.R;
import flc.ast.activity.ToolMadeRecordActivity;
import flc.ast.activity.VideoDetailActivity;
import flc.ast.bean.FileBean;

/**
 * The tool records from the start screen: the audio, compress and speed tabs, their player
 * dialog, menus and the video playback screen.
 */
public class ToolRecordTest extends VidTestBase {

    @Test
    public void audioTabListsNewestFirstAndItsPlayerWrapsRound() throws Exception {
        media(new File(dir("AudioFile"), "old.mp3"), 3);
        media(new File(dir("AudioFile"), "mid.mp3"), 2);
        media(new File(dir("AudioFile"), "new.mp3"), 1);
        assertTrue(dir("VideoSpeedFile").mkdirs());
        ToolMadeRecordActivity rec = open(fromHome(R.id.btnToolRecord), ToolMadeRecordActivity.class);
        TabLayout tabs = rec.findViewById(R.id.vid_record_tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Video speed", ((TextView) tabs.getTabAt(2).getCustomView()).getText().toString());
        assertEquals(View.VISIBLE, page(rec, 2).findViewById(R.id.noDataView).getVisibility());
        RecyclerView rv = page(rec, 0).findViewById(R.id.rvAudioList);
        assertEquals(Arrays.asList("new.mp3", "mid.mp3", "old.mp3"), names(rv));
        assertEquals("00:01", rows(rv).get(0).playTime);

        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog player = ShadowDialog.getLatestDialog();
        TextView name = player.findViewById(R.id.tvName);
        assertEquals("new.mp3", name.getText().toString());
        click(player, R.id.ivPlay);
        assertEquals(R.drawable.aaztds, playIcon(player));
        click(player, R.id.ivBefore);
        assertEquals("old.mp3", name.getText().toString());
        click(player, R.id.ivAfter);
        assertEquals("new.mp3", name.getText().toString());
        click(player, R.id.ivAfter);
        assertEquals("mid.mp3", name.getText().toString());
        click(player, R.id.ivClose);
        assertFalse(player.isShowing());
        assertEquals(R.drawable.aaxjds, playIcon(player));
    }

    @Test
    public void audioMenuDownloadsRefusesBadNamesRenamesAndDeletes() throws Exception {
        media(new File(dir("AudioFile"), "a.mp3"), 2);
        media(new File(dir("AudioFile"), "b.mp3"), 1);
        ToolMadeRecordActivity rec = open(fromHome(R.id.btnToolRecord), ToolMadeRecordActivity.class);
        RecyclerView rv = page(rec, 0).findViewById(R.id.rvAudioList);

        menu(rv, 1, R.id.tvDownload);
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "a.mp3").exists());
        menu(rv, 1, R.id.tvEditRename);
        Dialog rename = ShadowDialog.getLatestDialog();
        assertEquals("请先输入文件夹名字", rename(rename, " "));
        assertEquals("Name must not contain a dot", rename(rename, "x.y"));
        assertEquals("That name already exists", rename(rename, "b"));
        assertEquals("Renamed", rename(rename, "c"));
        assertFalse(rename.isShowing());
        assertEquals(Arrays.asList("b.mp3", "c.mp3"), names(rv));

        menu(rv, 0, R.id.tvEditDelete);
        click(ShadowDialog.getLatestDialog(), R.id.tvDeleteConfirm);
        assertEquals(Arrays.asList("c.mp3"), names(rv));
        assertEquals(1, files(dir("AudioFile")).length);
        // With one file left, previous and next are refused.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        click(ShadowDialog.getLatestDialog(), R.id.ivAfter);
        assertEquals("There is no other audio", toast());
    }

    @Test
    public void videoTabsPlayInDetailAndTheirMenuDownloadsRenamesAndDeletes() throws Exception {
        File compressed = new File(media(new File(dir("VideoCompressFile"), "c.mp4"), 1));
        media(new File(dir("VideoSpeedFile"), "s.mp4"), 1);
        ToolMadeRecordActivity rec = open(fromHome(R.id.btnToolRecord), ToolMadeRecordActivity.class);
        RecyclerView compressList = page(rec, 1).findViewById(R.id.rvVideoList);
        compressList.findViewHolderForAdapterPosition(0).itemView.performClick();
        ActivityController<VideoDetailActivity> detail = Robolectric.buildActivity(VideoDetailActivity.class,
            shadowOf(rec).getNextStartedActivity()).setup();
        StandardGSYVideoPlayer player = detail.get().findViewById(R.id.videoPlayer);
        assertEquals("c.mp4", player.getTitleTextView().getText().toString());
        assertTrue(player.isPlaying());
        detail.pause();
        assertFalse(player.isPlaying());
        detail.resume();
        assertTrue(player.isPlaying());
        // A file gone since the listing cannot be played.
        assertTrue(compressed.delete());
        compressList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(rec).getNextStartedActivity();
        Robolectric.buildActivity(VideoDetailActivity.class, intent).setup();
        assertEquals("Cannot play this video", toast());

        RecyclerView speedList = page(rec, 2).findViewById(R.id.rvVideoList);
        menu(speedList, 0, R.id.tvDownload);
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "s.mp4").exists());
        menu(speedList, 0, R.id.tvEditRename);
        assertEquals("Renamed", rename(ShadowDialog.getLatestDialog(), "t"));
        assertTrue(new File(dir("VideoSpeedFile"), "t.mp4").exists());
        menu(speedList, 0, R.id.tvEditDelete);
        click(ShadowDialog.getLatestDialog(), R.id.tvDeleteConfirm);
        assertEquals(0, files(dir("VideoSpeedFile")).length);
        assertEquals(View.VISIBLE, page(rec, 2).findViewById(R.id.noDataView).getVisibility());
    }

    private static View page(ToolMadeRecordActivity rec, int i) {
        ViewPager pager = rec.findViewById(R.id.vid_record_pager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    @SuppressWarnings("unchecked")
    private static List<FileBean> rows(RecyclerView rv) {
        return (List<FileBean>) ((com.chad.library.adapter.base.BaseQuickAdapter<FileBean, ?>) rv.getAdapter()).getData();
    }

    private static List<String> names(RecyclerView rv) {
        List<String> names = new ArrayList<>();
        for (FileBean bean : rows(rv)) {
            names.add(bean.fileName);
        }
        return names;
    }

    /** Opens the row's menu and picks the entry. */
    private static void menu(RecyclerView rv, int pos, int entry) {
        idle();
        View row = rv.findViewHolderForAdapterPosition(pos).itemView;
        View more = row.findViewById(R.id.ivMore) != null ? row.findViewById(R.id.ivMore) : row.findViewById(R.id.ivHomeMore);
        more.performClick();
        click(ShadowDialog.getLatestDialog(), entry);
    }

    /** Confirms the name in the rename dialog: the toast it gives. */
    private static String rename(Dialog dialog, String name) {
        ((EditText) dialog.findViewById(R.id.etModifyName)).setText(name);
        click(dialog, R.id.tvModifyConfirm);
        return toast();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    private static int playIcon(Dialog player) {
        return shadowOf(((ImageView) player.findViewById(R.id.ivPlay)).getDrawable()).getCreatedFromResId();
    }
}
