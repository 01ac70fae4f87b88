package flc.ast.video;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import empty.linglong.player.R;
import flc.ast.activity.AlbumActivity;
import flc.ast.activity.HomeActivity;

/**
 * Opens the video screens as the start screen does, on short clips made with ffmpeg; their length
 * and size (from ffprobe) are told to the shadow retriever and player, as Robolectric has no codecs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class VidTestBase {

    @Before
    public void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO);
    }

    /** The start screen of the last fromHome. */
    static HomeActivity home;

    /** Clicks a start-screen button: the intent it sent. */
    static Intent fromHome(int button) {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(button).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Later screens' starts are then the only ones listed.
        shadowOf(home).clearNextStartedActivities();
        return intent;
    }

    static <T extends Activity> T open(Intent intent, Class<T> cls) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The album of the start button once it lists the clip, with the clip picked and confirmed. */
    static AlbumActivity pickInAlbum(int button) throws Exception {
        ActivityController<AlbumActivity> c = Robolectric.buildActivity(AlbumActivity.class, fromHome(button)).create();
        RecyclerView rv = c.get().findViewById(R.id.rvPhoneAlbum);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        AlbumActivity album = c.start().postCreate(null).resume().visible().get();
        clickItem(album, R.id.rvPhoneAlbum, 0);
        click(album, R.id.ivPhoneConfirm);
        return album;
    }

    static void idle() {
        ShadowLooper.idleMainLooper();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static void clickItem(Activity activity, int rvId, int pos) {
        // A list just made visible is laid out on the next frame.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        ((RecyclerView) activity.findViewById(rvId)).findViewHolderForAdapterPosition(pos).itemView.performClick();
        idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The drawable resource the ImageView shows. */
    static int icon(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static File dir(String name) {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
    }

    static File[] files(File dir) {
        File[] files = dir.listFiles();
        return files == null ? new File[0] : files;
    }

    /** Makes a 64x64 clip (.mp4) or an mp3 of the given seconds, with a tone if sound; its path. */
    static String media(File file, int seconds, boolean sound) throws Exception {
        file.getParentFile().mkdirs();
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-v", "error"));
        if (file.getName().endsWith(".mp4")) {
            cmd.addAll(Arrays.asList("-f", "lavfi", "-i", "testsrc=duration=" + seconds + ":size=64x64:rate=10"));
        }
        if (sound) {
            cmd.addAll(Arrays.asList("-f", "lavfi", "-i", "sine=duration=" + seconds));
        }
        cmd.addAll(Arrays.asList("-pix_fmt", "yuv420p", file.getPath()));
        assertEquals(0, new ProcessBuilder(cmd).inheritIO().start().waitFor());
        return register(file.getPath());
    }

    /** A clip in the shared Movies folder, where the album finds it. */
    static String clip(String name, int seconds, boolean sound) throws Exception {
        return media(new File(Environment.getExternalStorageDirectory(), "Movies/" + name), seconds, sound);
    }

    /** Tells the shadow retriever and player the real length (and video size) of the file at path. */
    static String register(String path) throws Exception {
        int ms = (int) (Double.parseDouble(probe(path, "format=duration")) * 1000);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(ms));
        String[] size = probe(path, "stream=width,height").split("\n");
        if (size.length == 2) {
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, size[0]);
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, size[1]);
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(ms, 0));
        return path;
    }

    /** ffprobe's value(s) of the entries (e.g. "stream=codec_type") of the file, one a line. */
    static String probe(String path, String entries) throws Exception {
        Process process = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", entries, "-of",
            "default=nw=1:nk=1", path).start();
        try (Scanner scanner = new Scanner(process.getInputStream()).useDelimiter("\\A")) {
            return scanner.hasNext() ? scanner.next().trim() : "";
        }
    }
}
