/*
 * media writes a file with ffmpeg, then passes its path to register, which reads the duration and
 * the size back through probe. clip is media aimed at the Movies folder of external storage, and
 * it is the helper the tests call. ProcessBuilder runs the bare command names, so ffmpeg and
 * ffprobe must be on the PATH, and any non-zero ffmpeg exit fails the test. text, icon and files
 * read a screen or a folder back for assertions. grant runs before every test of each subclass.
 */
package flc.ast.video;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import flc.ast.AppTestBase;

/**
 * Opens the video screens as the start screen does, on short clips made with ffmpeg; their length
 * and size (from ffprobe) are told to the shadow retriever and player, as Robolectric has no codecs.
 */
public abstract class VidTestBase extends AppTestBase {

    @Before
    public void grant() {
        grantStorage();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The drawable resource the ImageView shows. */
    static int icon(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    /**
     * Returns an empty array rather than null while the folder is missing, so polling on
     * files(...).length works before the app has made the folder.
     */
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
        // Without the sine input an .mp4 has a video stream only, which is the clip the
        // silent-extraction test needs.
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
        // ffprobe prints the seconds as a decimal, so "4.011000" gives 4011 ms, and the cast drops
        // any remainder below a millisecond.
        int ms = (int) (Double.parseDouble(probe(path, "format=duration")) * 1000);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(ms));
        String[] size = probe(path, "stream=width,height").split("\n");
        // ffprobe prints one value per line. A clip with sound still gives "64\n64", because its
        // audio stream prints no size. An mp3 gives "", which splits to one element, so no size is
        // set.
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
        // The \A delimiter makes the whole output one token. Empty output gives "", and trim drops
        // the final newline.
        try (Scanner scanner = new Scanner(process.getInputStream()).useDelimiter("\\A")) {
            return scanner.hasNext() ? scanner.next().trim() : "";
        }
    }
}
