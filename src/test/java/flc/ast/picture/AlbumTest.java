/*
 * Exercises the phone album opened from two start-screen buttons. In one mode, ticking videos and
 * confirming copies them into the private addVideo folder behind a progress dialog and finishes
 * with RESULT_OK. The same mode caps the choice at nine and keeps the grid and the selected strip
 * in step. In the other mode, the ticked videos go back as a serializable list that the start
 * screen lists and plays.
 */
package flc.ast.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowProgressDialog;

import java.io.File;
import java.util.List;

import empty.linglong.player.R;
import flc.ast.activity.AlbumActivity;
import flc.ast.activity.HomeActivity;
import flc.ast.activity.VideoDetailActivity;
import flc.ast.adapter.PhoneAlbumAdapter;
import flc.ast.bean.SelectVideoBean;

public class AlbumTest extends PicTestBase {

    /**
     * The grid's adapter, whose items carry the path and ticked state that the assertions compare
     * against.
     */
    private static PhoneAlbumAdapter grid(AlbumActivity a) {
        return (PhoneAlbumAdapter) ((RecyclerView) a.findViewById(R.id.rvPhoneAlbum)).getAdapter();
    }

    @Test
    public void mode1CopiesTickedVideosIntoAddVideo() throws Exception {
        videos(3);
        AlbumActivity a = album(R.id.btnAlbum1, 3);
        clickItem(a, R.id.rvPhoneAlbum, 0);
        clickItem(a, R.id.rvPhoneAlbum, 2);
        a.findViewById(R.id.ivPhoneConfirm).performClick();
        // The copies are made in the background while the saving dialog shows.
        assertTrue(ShadowProgressDialog.getLatestDialog().isShowing());
        assertFalse(a.isFinishing());
        // Copying runs off the main thread, so the test polls until the screen finishes instead of
        // asserting at once.
        waitFor(a::isFinishing);
        assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        File[] copies = dir("addVideo").listFiles();
        assertEquals(2, copies.length);
        // Only item 0's size is compared, which is enough because every clip is a copy of the same
        // file, so the order of listFiles does not matter.
        assertEquals(new File(grid(a).getItem(0).getPath()).length(), copies[0].length());
    }

    @Test
    public void mode1RefusesTenthAndEmptyConfirmAndStripDeleteUnticks() throws Exception {
        videos(10);
        AlbumActivity a = album(R.id.btnAlbum1, 10);
        // Confirming with nothing ticked only shows a toast; the screen stays open.
        click(a, R.id.ivPhoneConfirm);
        assertEquals("Please choose first", toast());
        assertFalse(a.isFinishing());
        // Ten taps on ten items: the first nine tick, and the tenth is refused with a toast and
        // stays unticked, so the count reads 9.
        for (int i = 0; i < 10; i++) {
            clickItem(a, R.id.rvPhoneAlbum, i);
        }
        assertEquals("Nine at most", toast());
        assertFalse(grid(a).getItem(9).isChecked());
        assertEquals("Selected 9 selected", ((TextView) a.findViewById(R.id.tvSelectedCount)).getText().toString());
        // Deleting the first entry of the selected strip must untick grid item 0 and refresh its
        // selector, while item 1 stays ticked and the strip drops to 8.
        holder(a.findViewById(R.id.rvSelected), 0).itemView.findViewById(R.id.iv_deletePic).performClick();
        idle();
        assertFalse(grid(a).getItem(0).isChecked());
        assertFalse(holder(a.findViewById(R.id.rvPhoneAlbum), 0).itemView.findViewById(R.id.ivSelector).isSelected());
        assertTrue(holder(a.findViewById(R.id.rvPhoneAlbum), 1).itemView.findViewById(R.id.ivSelector).isSelected());
        assertEquals(8, ((RecyclerView) a.findViewById(R.id.rvSelected)).getAdapter().getItemCount());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void mode11HandsThePickedToTheStartScreenWhichListsAndPlaysThem() throws Exception {
        videos(3);
        AlbumActivity a = album(R.id.btnAlbum11, 3);
        // The start screen is kept here so it can receive the album's result later.
        HomeActivity start = home;
        clickItem(a, R.id.rvPhoneAlbum, 1);
        clickItem(a, R.id.rvPhoneAlbum, 2);
        click(a, R.id.ivPhoneConfirm);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The resultUrl extra holds the picked beans in tick order: grid item 1, then grid item 2.
        List<SelectVideoBean> picked = (List<SelectVideoBean>) shadowOf(a).getResultIntent().getSerializableExtra("resultUrl");
        assertEquals(2, picked.size());
        assertEquals(grid(a).getItem(1).getPath(), picked.get(0).path);
        assertEquals(grid(a).getItem(2).getPath(), picked.get(1).path);
        // The result is delivered to the start screen by hand, using the album's own intent, so
        // that it fills its picked list.
        shadowOf(start).receiveResult(a.getIntent(), Activity.RESULT_OK, shadowOf(a).getResultIntent());
        idle();
        assertEquals(2, ((RecyclerView) start.findViewById(R.id.rvPicked)).getAdapter().getItemCount());
        clickItem(start, R.id.rvPicked, 1);
        // Tapping the second picked row puts grid item 2's path into the static preview path.
        assertEquals(grid(a).getItem(2).getPath(), VideoDetailActivity.videoPreviewUrl);
    }
}
