/*
 * Shared setup for the picture and album tests. Storage access is granted before each test, and
 * fixtures are written into the shared Pictures and DCIM folders. pickPicture goes through the
 * album and returns the intent of the screen it starts, and savedPng decodes the single file that
 * an edit leaves in a folder.
 */
package flc.ast.picture;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;

import org.junit.Before;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import flc.ast.AppTestBase;

/**
 * Opens the album and picture screens as the start screen does, on pictures and videos made in
 * the shared storage.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class PicTestBase extends AppTestBase {

    @Before
    public void grant() {
        // Runs before every test, so that each one starts with shared storage granted.
        grantStorage();
    }

    /** Picks the only picture in the album of the button and confirms: the edit screen's intent. */
    static Intent pickPicture(int button, Class<?> screen) throws Exception {
        // The album's confirm starts the edit screen; its intent is checked against the expected
        // class and returned unstarted for the caller to open.
        Intent intent = shadowOf(pickInAlbum(button)).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** A 100x100 PNG in the shared Pictures folder: left half one colour, right half another. */
    static String picture(String name, int left, int right) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 100; x++) {
            for (int y = 0; y < 100; y++) {
                // Columns 0 to 49 take left and columns 50 to 99 take right, so x 50 is the first
                // right pixel and a crop to the right half is 50 wide.
                bitmap.setPixel(x, y, x < 50 ? left : right);
            }
        }
        File dir = new File(Environment.getExternalStorageDirectory(), "Pictures");
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality value, so the decoded pixels match exactly.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** n copies of a 1 s ffmpeg test clip in the shared DCIM folder. */
    static void videos(int n) throws Exception {
        File clip = new File(System.getProperty("java.io.tmpdir"), "pic-test-clip.mp4");
        // The clip is made once and reused through the temp folder; waitFor blocks until ffmpeg
        // exits.
        if (!clip.exists()) {
            new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i",
                "testsrc=duration=1:size=64x64:rate=10", clip.getPath()).inheritIO().start().waitFor();
        }
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dir.mkdirs();
        for (int i = 0; i < n; i++) {
            // Files.copy throws if the name exists, so each test needs a DCIM folder without these
            // names.
            Files.copy(clip.toPath(), new File(dir, "v" + i + ".mp4").toPath());
        }
    }

    /** The only file in the folder, decoded. */
    static Bitmap savedPng(File folder) throws Exception {
        File[] files = folder.listFiles(File::isFile);
        // Exactly one file is required, so a second save or a leftover file fails the test.
        assertEquals(1, files.length);
        return png(files[0].getPath());
    }
}
