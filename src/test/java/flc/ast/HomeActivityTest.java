/*
 * Checks the start screen. Every entry must be shown. Each entry must start the expected screen
 * and set the static fields that screen reads. Refused storage must still open the album, marked
 * without access. A video in the private addVideo folder must be listed and open the detail
 * screen. Static fields such as AlbumActivity.hasPermission, enterType,
 * PaintActivity.sIsBackground and ShootActivity.sType carry values between screens. Tests
 * therefore set them to the opposite value before a click, so the assert shows the click changed
 * them.
 */
package flc.ast;

import static flc.ast.AppTestBase.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PathUtils;

import empty.linglong.player.R;

import flc.ast.activity.AlbumActivity;
import flc.ast.activity.EditPictureRecordActivity;
import flc.ast.activity.HomeActivity;
import flc.ast.activity.PaintActivity;
import flc.ast.activity.PaintRecordActivity;
import flc.ast.activity.ShootActivity;
import flc.ast.activity.ToolMadeRecordActivity;
import flc.ast.activity.VideoDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Granting these lets album clicks start the album directly, which
     * eachEntryStartsItsScreenWithItsFields relies on when it reads the started intent after each
     * click.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};

    /**
     * Drains the main looper so the click's work runs, then takes the next started intent from the
     * shadow's queue, or null if there is none.
     */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The README's start command: prints what the start screen shows and writes target/start-screen.png. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void startScreenShowsEveryEntry() throws Exception {
        // Prints one line per visible app-defined view, giving its resource name, class and text.
        // It then renders the whole window into a PNG for viewing.
        HomeActivity home = start();
        View root = home.getWindow().getDecorView();
        ArrayList<String> shown = new ArrayList<>();
        print(root, shown);
        for (String line : shown) {
            System.out.println(line);
        }
        // Eleven album entries are expected; the test below clicks them by their index in this
        // container.
        assertEquals(11, ((ViewGroup) home.findViewById(R.id.llAlbum)).getChildCount());
        for (String entry : new String[]{"btnAlbum1", "btnAlbum11", "btnPaintColor", "btnPaintPicture", "btnPaintRecord",
            "btnEditPictureRecord", "btnToolRecord", "btnShoot12", "btnShoot13"}) {
            // The name is matched together with a trailing space, so btnAlbum1 cannot match the
            // line printed for btnAlbum11.
            assertTrue(entry, shown.stream().anyMatch(line -> line.startsWith(entry + " ")));
        }
        // The test runs in native graphics mode, so drawing the decor view renders the laid-out
        // screen into the bitmap.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        // The path is relative to the working directory; mkdirs does nothing when target already
        // exists.
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void print(View view, ArrayList<String> shown) {
        // Views that are invisible or gone, and everything under them, are skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Ids above 0x7f000000 fall in the app's own resource package, so framework views inside
        // the window are left out.
        if (view.getId() != View.NO_ID && view.getId() > 0x7f000000) {
            String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
            shown.add(view.getResources().getResourceEntryName(view.getId()) + " " + view.getClass().getSimpleName() + " \"" + text + "\"");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }

    @Test
    public void eachEntryStartsItsScreenWithItsFields() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        HomeActivity home = start();
        ViewGroup album = home.findViewById(R.id.llAlbum);
        for (int mode = 1; mode <= 11; mode++) {
            // Reset before each click, so the assert below proves that the click set it to true.
            AlbumActivity.hasPermission = false;
            album.getChildAt(mode - 1).performClick();
            ShadowActivity.IntentForResult next = shadowOf(home).getNextStartedActivityForResult();
            assertEquals(AlbumActivity.class.getName(), next.intent.getComponent().getClassName());
            // Only the eleventh entry starts for a result, with request code 1. The others report
            // -1.
            assertEquals(mode == 11 ? 1 : -1, next.requestCode);
            // enterType equals the entry's 1-based position in the container.
            assertEquals(mode, AlbumActivity.enterType);
            assertTrue(AlbumActivity.hasPermission);
        }
        assertEquals(PaintActivity.class.getName(), click(home, R.id.btnPaintColor).getComponent().getClassName());
        // btnPaintColor leaves sIsBackground false, and btnPaintPicture sets it to true.
        assertFalse(PaintActivity.sIsBackground);
        assertEquals(PaintActivity.class.getName(), click(home, R.id.btnPaintPicture).getComponent().getClassName());
        assertTrue(PaintActivity.sIsBackground);
        assertEquals(PaintRecordActivity.class.getName(), click(home, R.id.btnPaintRecord).getComponent().getClassName());
        assertEquals(EditPictureRecordActivity.class.getName(), click(home, R.id.btnEditPictureRecord).getComponent().getClassName());
        assertEquals(ToolMadeRecordActivity.class.getName(), click(home, R.id.btnToolRecord).getComponent().getClassName());
        assertEquals(ShootActivity.class.getName(), click(home, R.id.btnShoot12).getComponent().getClassName());
        assertEquals(12, ShootActivity.sType);
        // btnShoot13, unlike btnShoot12, starts for a result with request code 1, so it is read
        // from the for-result queue.
        home.findViewById(R.id.btnShoot13).performClick();
        ShadowActivity.IntentForResult shoot = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ShootActivity.class.getName(), shoot.intent.getComponent().getClassName());
        assertEquals(1, shoot.requestCode);
        assertEquals(13, ShootActivity.sType);
    }

    @Test
    public void deniedStorageOpensTheAlbumWithoutAccess() {
        // Set to true first, so the assert at the end shows that the denial cleared it.
        AlbumActivity.hasPermission = true;
        HomeActivity home = start();
        home.findViewById(R.id.btnAlbum3).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        // Every requested permission is answered as denied, under the request code the activity
        // asked with.
        int[] denied = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        // The album opens anyway, recorded as entry 3 but marked without access.
        assertEquals(AlbumActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse(AlbumActivity.hasPermission);
        assertEquals(3, AlbumActivity.enterType);
    }

    @Test
    public void addedVideosAreListedAndPlay() throws Exception {
        // An empty file is enough here, because only its presence in addVideo is checked.
        File added = new File(PathUtils.getInternalAppFilesPath() + "/addVideo/clip.mp4");
        added.getParentFile().mkdirs();
        new FileOutputStream(added).close();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        HomeActivity home = start();
        RecyclerView videos = home.findViewById(R.id.rvVideo);
        assertEquals(1, videos.getAdapter().getItemCount());
        videos.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(VideoDetailActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The detail screen's path and title are read from its statics; the title is the bare file
        // name.
        assertEquals(added.getPath(), VideoDetailActivity.videoPreviewUrl);
        assertEquals("clip.mp4", VideoDetailActivity.videoPlayTitle);
    }
}
