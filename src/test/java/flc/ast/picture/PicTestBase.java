package flc.ast.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import empty.linglong.player.R;
import flc.ast.activity.AlbumActivity;
import flc.ast.activity.HomeActivity;

/**
 * Opens the album and picture screens as the start screen does, on pictures and videos made in
 * the shared storage.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class PicTestBase {

    @Before
    public void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO);
    }

    /** What the start screen starts when its button is clicked. */
    static Intent fromHome(int button) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(button).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    /** The album of the given start button, once it lists count items. */
    static AlbumActivity album(int button, int count) throws Exception {
        ActivityController<AlbumActivity> c = Robolectric.buildActivity(AlbumActivity.class, fromHome(button)).create();
        RecyclerView rv = c.get().findViewById(R.id.rvPhoneAlbum);
        waitFor(() -> rv.getAdapter().getItemCount() == count);
        return c.start().postCreate(null).resume().visible().get();
    }

    /** Picks the only picture in the album of the button and confirms: the edit screen's intent. */
    static Intent pickPicture(int button, Class<?> screen) throws Exception {
        AlbumActivity a = album(button, 1);
        clickItem(a, R.id.rvPhoneAlbum, 0);
        click(a, R.id.ivPhoneConfirm);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static <T extends Activity> T open(Intent intent, Class<T> cls) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        ShadowLooper.idleMainLooper();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static RecyclerView.ViewHolder holder(Activity activity, int rvId, int pos) {
        idle();
        return ((RecyclerView) activity.findViewById(rvId)).findViewHolderForAdapterPosition(pos);
    }

    static void clickItem(Activity activity, int rvId, int pos) {
        holder(activity, rvId, pos).itemView.performClick();
        idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static File dir(String name) {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
    }

    /** A 100x100 PNG in the shared Pictures folder: left half one colour, right half another. */
    static String picture(String name, int left, int right) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 100; x++) {
            for (int y = 0; y < 100; y++) {
                bitmap.setPixel(x, y, x < 50 ? left : right);
            }
        }
        File dir = new File(Environment.getExternalStorageDirectory(), "Pictures");
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** n copies of a 1 s ffmpeg test clip in the shared DCIM folder. */
    static void videos(int n) throws Exception {
        File clip = new File(System.getProperty("java.io.tmpdir"), "pic-test-clip.mp4");
        if (!clip.exists()) {
            new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i",
                "testsrc=duration=1:size=64x64:rate=10", clip.getPath()).inheritIO().start().waitFor();
        }
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dir.mkdirs();
        for (int i = 0; i < n; i++) {
            Files.copy(clip.toPath(), new File(dir, "v" + i + ".mp4").toPath());
        }
    }

    /** The only file in the folder, decoded. */
    static Bitmap savedPng(File folder) throws Exception {
        File[] files = folder.listFiles(File::isFile);
        assertEquals(1, files.length);
        byte[] bytes = Files.readAllBytes(files[0].toPath());
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
