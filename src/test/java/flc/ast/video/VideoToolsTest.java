/*
 * Each test makes a clip, picks it through the album button for one tool, opens the screen the
 * album starts and works its controls. It then checks the result with ffprobe, the text shown and
 * the toast. Output is awaited with waitFor, either on the tool's folder or on the screen
 * finishing. The compress screen is the one started for a result, and its answer is fed back to
 * the album. The extraction test switches animations off and moves the main looper clock by hand,
 * and restoreAnimations sets the scale back after every test.
 */
package flc.ast.video;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.view.ViewGroup;
import android.widget.SeekBar;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProgressDialog;

import java.io.File;
import java.util.concurrent.TimeUnit;

import empty.linglong.player.R;
import flc.ast.activity.AlbumActivity;
import flc.ast.activity.AudioExtractActivity;
import flc.ast.activity.VideoCompressActivity;
import flc.ast.activity.VideoSpeedActivity;

/**
 * Album modes 2 to 4 from the start screen: speed, compress and audio extraction on a clip.
 */
public class VideoToolsTest extends VidTestBase {

    @Test
    public void speedWritesTheChosenSpeedIntoVideoSpeedFile() throws Exception {
        clip("speed.mp4", 1, true);
        AlbumActivity album = pickInAlbum(R.id.btnAlbum2);
        VideoSpeedActivity speed = open(shadowOf(album).getNextStartedActivity(), VideoSpeedActivity.class);
        assertEquals("00:01", text(speed, R.id.tvSpeedDuration));
        // Item 0 doubles the shown length of the 1 s clip, so it plays at half speed; item 3 is
        // then the speed exported.
        clickItem(speed, R.id.rvSpeedList, 0);
        assertEquals("00:02", text(speed, R.id.tvSpeedDuration));
        clickItem(speed, R.id.rvSpeedList, 3);
        click(speed, R.id.tvSpeedExport);
        // The output is read only once the folder holds exactly one file.
        waitFor(() -> files(dir("VideoSpeedFile")).length == 1);
        String out = files(dir("VideoSpeedFile"))[0].getPath();
        // Twice as fast: half the second (plus the last frame's time).
        assertEquals(0.5, Double.parseDouble(probe(out, "format=duration")), 0.1);
        assertEquals("Saved", toast());
    }

    @Test
    public void compressScalesTheVideoAndItsOkClosesTheAlbum() throws Exception {
        clip("compress.mp4", 1, true);
        AlbumActivity album = pickInAlbum(R.id.btnAlbum3);
        // The built screen gets the request's own intent, and that same intent is used to answer
        // the album later.
        ShadowActivity.IntentForResult request = shadowOf(album).getNextStartedActivityForResult();
        VideoCompressActivity compress = Robolectric.buildActivity(VideoCompressActivity.class, request.intent).setup().get();
        idle();
        click(compress, R.id.rbScale50);
        click(compress, R.id.rbBitrate500k);
        // The control tapped is the last child of the root of the activity's content view. The
        // rbScale50 choice halves 64x64 to the 32x32 checked below.
        ViewGroup root = (ViewGroup) ((ViewGroup) compress.findViewById(android.R.id.content)).getChildAt(0);
        root.getChildAt(root.getChildCount() - 1).performClick();
        waitFor(compress::isFinishing);
        File[] out = files(dir("VideoCompressFile"));
        assertEquals(1, out.length);
        assertEquals("32\n32", probe(out[0].getPath(), "stream=width,height"));
        assertEquals(Activity.RESULT_OK, shadowOf(compress).getResultCode());

        // This hands the compress screen's RESULT_OK back to the album, which then finishes with
        // RESULT_OK itself.
        shadowOf(album).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertTrue(album.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
    }

    @Test
    public void extractShowsPlaysSeeksAndSavesTheAudio() throws Exception {
        clip("extract.mp4", 4, true);
        AlbumActivity album = pickInAlbum(R.id.btnAlbum4);
        // The progress dialog is already showing right after the pick, before the album has
        // started any screen.
        assertTrue(shadowOf((ProgressDialog) ShadowProgressDialog.getLatestDialog()).getMessage().toString().startsWith("Working"));
        waitFor(() -> shadowOf(album).peekNextStartedActivity() != null);
        // The extracted mp3 is registered so the shadow player knows its length. A single "audio"
        // line shows it has no video stream.
        String mp3 = register(AudioExtractActivity.sAudioPath);
        assertEquals("audio", probe(mp3, "stream=codec_type"));
        AudioExtractActivity audio = open(shadowOf(album).getNextStartedActivity(), AudioExtractActivity.class);
        assertEquals(new File(mp3).getName(), text(audio, R.id.tvName));
        // The screen covers the first half: about 2 s of 4.
        assertEquals("00:02", text(audio, R.id.tvDuration));

        // No turning-disc frames, so the clock only moves when the test moves it.
        animatorScale(0f);
        click(audio, R.id.ivPlay);
        assertEquals(R.drawable.aaztd, icon(audio.findViewById(R.id.ivPlay)));
        click(audio, R.id.ivPlay);
        assertEquals(R.drawable.aabfd, icon(audio.findViewById(R.id.ivPlay)));
        // A 600 ms drag reads 00:01 on the clock while playing, and each call leaves playback
        // paused for the next seek.
        assertEquals("00:01", seekAndPlay(audio, 600));
        // Past the half-way limit playback goes back to the start.
        assertEquals("00:00", seekAndPlay(audio, 3000));
        // Played on, it stops at that limit, back at the start.
        click(audio, R.id.ivPlay);
        // This advances the main looper 2.5 s from the start, past the 2 s limit, so the stop at
        // that limit runs.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertEquals(R.drawable.aabfd, icon(audio.findViewById(R.id.ivPlay)));
        assertEquals("00:00", text(audio, R.id.tvPlayTime));

        click(audio, R.id.ivConfirm);
        waitFor(() -> files(dir("AudioFile")).length == 1);
        assertEquals("audio", probe(files(dir("AudioFile"))[0].getPath(), "stream=codec_type"));
        assertEquals("Saved", toast());
    }

    @Test
    public void failedExtractShowsTheEditorsMessage() throws Exception {
        // Made without the sine input, this clip has no audio stream to extract.
        clip("silent.mp4", 1, false);
        AlbumActivity album = pickInAlbum(R.id.btnAlbum4);
        waitFor(() -> toast() != null);
        assertTrue(toast(), toast().contains("does not contain any stream"));
        // Once the error toast shows, the dialog is gone and the album starts nothing.
        assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(album).getNextStartedActivity());
    }

    @After
    public void restoreAnimations() throws Exception {
        // The duration scale is static, so without this reset later tests in the same run would
        // keep the scale at 0.
        animatorScale(1f);
    }

    private static void animatorScale(float scale) throws Exception {
        // setDurationScale is hidden from the public SDK, so it is reached by reflection, with
        // null as the target because it is static.
        ValueAnimator.class.getMethod("setDurationScale", float.class).invoke(null, scale);
    }

    /** Drags the seek bar while paused, then plays: the time shown, and pauses again. */
    private static String seekAndPlay(Activity audio, int ms) {
        SeekBar seekBar = audio.findViewById(R.id.seekBar);
        // The listener is called directly with fromUser true, as a user drag would call it, while
        // the bar's own progress is not moved.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, ms, true);
        idle();
        click(audio, R.id.ivPlay);
        // The time is read while playing; the second tap pauses again so the next call starts from
        // pause.
        String shown = text(audio, R.id.tvPlayTime);
        click(audio, R.id.ivPlay);
        return shown;
    }

}
