/*
 * Drives casting from the paint detail screen and the paint screen against the CastScreenManager
 * singleton. Each test starts disconnected and connects by tapping the single receiver in the list
 * fragment. It then checks the player info that a second cast click hands to the SDK. Because the
 * manager is shared and keeps its connection between tests, the disconnect in @Before is what
 * makes the first cast click open the list.
 */
package flc.ast.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.stark.cast.screen.CastScreenManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowProgressDialog;

import java.io.File;

import empty.linglong.player.R;
import flc.ast.activity.PaintActivity;
import flc.ast.activity.PaintDetailActivity;
import flc.ast.activity.PaintRecordActivity;
import flc.ast.adapter.CastScreenAdapter;
import flc.ast.fragment.CastScreenFragment;

public class CastTest extends PaintTestBase {

    /**
     * A shared singleton: its connection state outlives each test unless disconnect is called.
     */
    private final CastScreenManager mManager = CastScreenManager.getInstance();

    @Before
    public void disconnect() {
        mManager.disconnect();
    }

    /** With no receiver connected, cast opens the receiver list; tapping the one found connects. */
    private void connectThroughList(FragmentActivity a) {
        click(a, R.id.ivCast);
        // The list is found under the "view" tag. idle lets it build its view and fill the
        // receiver list before the list is read.
        CastScreenFragment list = (CastScreenFragment) a.getSupportFragmentManager().findFragmentByTag("view");
        idle();
        RecyclerView rv = list.requireView().findViewById(R.id.rvCastScreen);
        // Exactly one receiver is expected, named "TV receiver".
        assertEquals(1, rv.getAdapter().getItemCount());
        TextView name = holder(rv, 0).itemView.findViewById(R.id.tvName);
        assertEquals("TV receiver", name.getText().toString());
        assertFalse(mManager.isConnected());
        holder(rv, 0).itemView.performClick();
        assertTrue(mManager.isConnected());
        // Tapping a row marks it selected in the adapter as well as connecting.
        assertEquals(0, ((CastScreenAdapter) rv.getAdapter()).selectedPosition);
        list.dismiss();
        idle();
    }

    private LelinkPlayerInfo sent() {
        // The SDK's last player info is what the most recent cast handed on.
        return mManager.sourceSdk.getLastPlayerInfo();
    }

    @Test
    public void castFromDetailSendsShownFile() throws Exception {
        PaintRecordActivity records = PaintRecordTest.openWithThree();
        // Row 0 is c.png, the newest of the three files openWithThree writes.
        clickItem(records, R.id.rvRecord, 0);
        PaintDetailActivity a = Robolectric.buildActivity(PaintDetailActivity.class,
            shadowOf(records).getNextStartedActivityForResult().intent).setup().get();
        connectThroughList(a);
        // Now that a receiver is connected, the cast button sends the file instead of opening the
        // list.
        click(a, R.id.ivCast);
        assertEquals(103, sent().getType());
        assertEquals(new File(dir("XXDEditRecord"), "c.png").getPath(), sent().getLocalPath());
    }

    @Test
    public void castFromPaintSendsPngOfDrawing() throws Exception {
        PaintActivity a = open(R.id.btnPaintColor, PaintActivity.class);
        connectThroughList(a);
        click(a, R.id.ivPenColor);
        ((SeekBar) a.findViewById(R.id.sbPenSize)).setProgress(20);
        stroke(a, 20, 200, 50);
        // Storage refused: the casting dialog closes, nothing is saved.
        click(a, R.id.ivCast);
        // The casting progress dialog is already showing before storage is asked for.
        assertTrue(ShadowProgressDialog.getLatestDialog().isShowing());
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // Refusing storage closes the dialog, and the myAlbum folder is never created.
        assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());
        assertFalse(dir("myAlbum").exists());

        // After granting, the same button saves the drawing as a PNG in myAlbum and casts that
        // file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        click(a, R.id.ivCast);
        assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());
        String path = sent().getLocalPath();
        assertEquals(dir("myAlbum").getPath(), new File(path).getParent());
        assertTrue(path.endsWith(".png"));
        // The cast file holds the drawing: (100, 50) lies on the black stroke.
        assertEquals(Color.BLACK, png(path).getPixel(100, 50));
    }
}
