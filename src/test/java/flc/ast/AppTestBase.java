/*
 * Shared Robolectric helpers for the app's screen tests. fromHome clicks a start-screen button and
 * captures the intent it sent, and open or album then builds the target activity from that intent.
 * click, clickItem, idle and waitFor drain the main looper so posted work and background results
 * have landed before a test asserts. The static home field is replaced on every fromHome call.
 * Files are read and created under the application's private files folder through dir.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import empty.linglong.player.R;
import flc.ast.activity.AlbumActivity;
import flc.ast.activity.HomeActivity;

/**
 * Opens the app's screens as the start screen does, and clicks, waits and reads files on them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** The start screen of the last fromHome. */
    protected static HomeActivity home;

    /**
     * The permissions are granted on the application shadow, so screens opened afterwards find
     * them already held. Call this before opening a screen that checks storage.
     */
    protected static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO);
    }

    /** The start screen, set up. */
    protected static HomeActivity start() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Clicks a start-screen button: the intent it sent. */
    protected static Intent fromHome(int button) {
        home = start();
        home.findViewById(button).performClick();
        // This is null if the click started nothing, and open would then fail on it.
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Later screens' starts are then the only ones listed.
        shadowOf(home).clearNextStartedActivities();
        return intent;
    }

    protected static <T extends Activity> T open(Intent intent, Class<T> cls) {
        // Fails early if the button sent to another screen, before that activity is built from the
        // intent.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** The album of the given start button, once it lists count items. */
    protected static AlbumActivity album(int button, int count) throws Exception {
        // The activity is only created at first. Its remaining lifecycle steps run after the list
        // reaches count items. If that count is never reached, waitFor fails the test.
        ActivityController<AlbumActivity> c = Robolectric.buildActivity(AlbumActivity.class, fromHome(button)).create();
        RecyclerView rv = c.get().findViewById(R.id.rvPhoneAlbum);
        waitFor(() -> rv.getAdapter().getItemCount() == count);
        return c.start().postCreate(null).resume().visible().get();
    }

    /** The album of the start button once it lists the one item, with it picked and confirmed. */
    protected static AlbumActivity pickInAlbum(int button) throws Exception {
        AlbumActivity album = album(button, 1);
        clickItem(album, R.id.rvPhoneAlbum, 0);
        click(album, R.id.ivPhoneConfirm);
        return album;
    }

    protected static void idle() {
        ShadowLooper.idleMainLooper();
    }

    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 1000 rounds of draining the main looper and sleeping 10 ms, about ten seconds in
        // all, so background threads can post their results. The final assert fails the test if
        // the condition still does not hold.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected static RecyclerView.ViewHolder holder(RecyclerView rv, int pos) {
        idle();
        return rv.findViewHolderForAdapterPosition(pos);
    }

    protected static void clickItem(Activity activity, int rvId, int pos) {
        // A list just made visible is laid out on the next frame.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        // The holder is null when the position has not been laid out, and this line then throws.
        holder(activity.findViewById(rvId), pos).itemView.performClick();
        idle();
    }

    protected static Bitmap png(String path) throws IOException {
        byte[] bytes = Files.readAllBytes(new File(path).toPath());
        // BitmapFactory returns null when the bytes are not a decodable image.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    protected static File dir(String name) {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
    }

    /**
     * count empty files named 0 to count-1 with the extension in the private folder, saved in turn
     * over three seconds, so each second holds several.
     */
    protected static void savedInThreeSeconds(String folder, String ext, int count) throws IOException {
        File dir = dir(folder);
        dir.mkdirs();
        // The time is rounded down to a whole second, so the files are stamped with that second,
        // one second earlier or two seconds earlier.
        long second = System.currentTimeMillis() / 1000 * 1000;
        for (int i = 0; i < count; i++) {
            File file = new File(dir, i + ext);
            assertTrue(file.createNewFile());
            // i % 3 cycles through 0, 1 and 2. With count 45, fifteen files share each of the
            // three seconds.
            assertTrue(file.setLastModified(second - i % 3 * 1000));
        }
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
