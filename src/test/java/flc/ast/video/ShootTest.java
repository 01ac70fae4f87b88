/*
 * Tests the camera screen opened from two start-screen buttons and the preview it starts after
 * recording. recordAndPreview taps record, advances the main looper to check the counter, stops,
 * and opens the preview from the camera's pending for-result request, which it keeps in mRequest.
 * answer then returns the preview's code and intent to the camera through that same request. One
 * button saves the clip into addVideo and closes the camera with OK; the other passes the clip
 * path back to the start screen.
 */
package flc.ast.video;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.otaliastudios.cameraview.CameraView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import empty.linglong.player.R;
import flc.ast.activity.HomeActivity;
import flc.ast.activity.ShootActivity;
import flc.ast.activity.ShootPreviewActivity;
import flc.ast.adapter.FilterAdapter;

/**
 * The camera from the start screen (sType 12 and 13) and its preview: filters, recording, save,
 * reshoot and discard.
 */
public class ShootTest extends VidTestBase {
    /**
     * Request of the latest preview, set by recordAndPreview and read by answer, so answer must
     * follow the recording it belongs to.
     */
    private ShadowActivity.IntentForResult mRequest;

    @Test
    public void filterStripSetsOneFilterOnTheCamera() {
        ShootActivity shoot = open(fromHome(R.id.btnShoot12), ShootActivity.class);
        // Opening filters swaps the shoot bar for the filter strip, and cancel swaps them back.
        click(shoot, R.id.tvFilter);
        assertEquals(View.VISIBLE, shoot.findViewById(R.id.flShootFilters).getVisibility());
        assertEquals(View.GONE, shoot.findViewById(R.id.rlShootBar).getVisibility());
        RecyclerView rv = shoot.findViewById(R.id.rvShootFilter);
        FilterAdapter filters = (FilterAdapter) rv.getAdapter();
        assertEquals(8, filters.getItemCount());
        assertEquals("Lomo", filters.getItem(5).name);
        // Two picks in a row: only the last one, item 3, stays selected in both the adapter and
        // its view, and its filter object is the one set on the camera.
        clickItem(shoot, R.id.rvShootFilter, 1);
        clickItem(shoot, R.id.rvShootFilter, 3);
        assertSame(filters.getItem(3).filter, ((CameraView) shoot.findViewById(R.id.cvShootCamera)).getFilter());
        for (int i = 0; i < 8; i++) {
            assertEquals(i == 3, filters.getItem(i).isSelected);
        }
        assertTrue(rv.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.ivFilterImage).isSelected());
        click(shoot, R.id.rlCancel);
        assertEquals(View.VISIBLE, shoot.findViewById(R.id.rlShootBar).getVisibility());
    }

    @Test
    public void type12SavesTheClipIntoAddVideoAndClosesTheCameraWithOk() throws Exception {
        ShootActivity shoot = open(fromHome(R.id.btnShoot12), ShootActivity.class);
        ShootPreviewActivity preview = recordAndPreview(shoot);
        // The path is read before saving, since the clip is gone from it afterwards.
        File clip = new File(ShootPreviewActivity.videoPreviewUrl);
        click(preview, R.id.ivVideoOk);
        // The save button shows after the OK tap.
        assertEquals(View.VISIBLE, preview.findViewById(R.id.ivSave).getVisibility());
        click(preview, R.id.ivSave);
        File[] saved = files(dir("addVideo"));
        // The saved file must have a stream whose codec_type is video.
        assertEquals("video", probe(saved[0].getPath(), "stream=codec_type"));
        assertFalse(clip.exists());
        assertTrue(preview.isFinishing());
        // The camera gets the preview's OK and finishes with OK too.
        answer(shoot, preview);
        assertTrue(shoot.isFinishing());
        assertEquals(RESULT_OK, shadowOf(shoot).getResultCode());
    }

    @Test
    public void type13HandsTheClipPathBackToTheStartScreen() throws Exception {
        Intent toShoot = fromHome(R.id.btnShoot13);
        HomeActivity start = home;
        ShootActivity shoot = open(toShoot, ShootActivity.class);
        ShootPreviewActivity preview = recordAndPreview(shoot);
        click(preview, R.id.ivVideoOk);
        click(preview, R.id.ivSave);
        // Here only the path is returned; the clip stays where it was recorded and addVideo stays
        // empty.
        String clip = shadowOf(preview).getResultIntent().getStringExtra("resultUrl");
        assertTrue(new File(clip).exists());
        assertEquals(0, files(dir("addVideo")).length);
        answer(shoot, preview);
        assertTrue(shoot.isFinishing());
        assertEquals(clip, shadowOf(shoot).getResultIntent().getStringExtra("resultUrl"));
        // The camera's result reaches the start screen with the intent that started the camera,
        // after which the picked list has one row.
        shadowOf(start).receiveResult(toShoot, RESULT_OK, shadowOf(shoot).getResultIntent());
        assertEquals(1, ((RecyclerView) start.findViewById(R.id.rvPicked)).getAdapter().getItemCount());
    }

    @Test
    public void reshootDeletesTheClipAndKeepsTheCameraWhileDiscardClosesIt() throws Exception {
        ShootActivity shoot = open(fromHome(R.id.btnShoot12), ShootActivity.class);
        ShootPreviewActivity preview = recordAndPreview(shoot);
        File clip = new File(ShootPreviewActivity.videoPreviewUrl);
        // Reshoot asks for confirmation in a dialog; confirming deletes the clip and returns
        // RESULT_CANCELED, which leaves the camera open for another take.
        click(preview, R.id.ivSwat);
        ShadowDialog.getLatestDialog().findViewById(R.id.ivReShootConfirm).performClick();
        assertFalse(clip.exists());
        assertEquals(RESULT_CANCELED, shadowOf(preview).getResultCode());
        answer(shoot, preview);
        assertFalse(shoot.isFinishing());

        // Second take: discard deletes the clip and returns result code 1, which closes the camera
        // with nothing saved.
        preview = recordAndPreview(shoot);
        clip = new File(ShootPreviewActivity.videoPreviewUrl);
        click(preview, R.id.tvPreviewDiscard);
        assertFalse(clip.exists());
        assertEquals(1, shadowOf(preview).getResultCode());
        answer(shoot, preview);
        assertTrue(shoot.isFinishing());
        assertEquals(0, files(dir("addVideo")).length);
    }

    /** Records two seconds, the counter running meanwhile: the preview the clip opens. */
    private ShootPreviewActivity recordAndPreview(ShootActivity shoot) throws Exception {
        TextView time = shoot.findViewById(R.id.tvShootTime);
        click(shoot, R.id.ivPicVideo);
        // Advancing the looper by 2.5 s lets the counter reach two seconds, so it reads 00:02, not
        // 00:03.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals("00:02", time.getText().toString());
        click(shoot, R.id.ivPicVideo);
        // Stopping hands off asynchronously, so the test polls until the preview request appears
        // and then takes it.
        waitFor(() -> shadowOf(shoot).peekNextStartedActivityForResult() != null);
        assertEquals(View.GONE, time.getVisibility());
        mRequest = shadowOf(shoot).getNextStartedActivityForResult();
        return open(mRequest.intent, ShootPreviewActivity.class);
    }

    /** Hands the preview's result back to the camera. */
    private void answer(ShootActivity shoot, ShootPreviewActivity preview) {
        // The result is replayed through the request's own intent, so the camera sees the code and
        // data that the preview set.
        shadowOf(shoot).receiveResult(mRequest.intent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
    }
}
