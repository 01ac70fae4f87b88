// Working replacement written for this app (not the original library): a video editor that runs the
// host's ffmpeg/ffprobe programs (Debian's /usr/bin/ffmpeg).
package com.stark.ve.core.epeditor;

import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.stark.ve.core.EditorListener;
import com.stark.ve.core.ExtractAudioCallback;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stark.common.basic.media.audio.AudioFormat;

/**
 * Video editor: each job runs ffmpeg on a background thread and writes a new file under the app's
 * cache dir ("ve" folder). Success gives the output path, failure the last lines ffmpeg wrote to
 * stderr, progress a percentage from ffmpeg's "-progress" output against the input duration (from
 * ffprobe). All callbacks arrive on the main thread.
 */
public class EpVideoEditor {
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Extracts the audio track of a video into an mp3 file.
     */
    public void videoExtractAudio(String srcPath, AudioFormat format, ExtractAudioCallback callback) {
        new Thread(() -> runFfmpeg(Arrays.asList("-i", srcPath, "-vn", "-acodec", "libmp3lame"),
            probeDurationUs(srcPath), format.getSuffix(), callback)).start();
    }

    /**
     * Re-encodes a video to width x height (rounded down to even numbers) at the given video
     * bitrate in bits per second.
     */
    public void compress(String srcPath, int width, int height, int bitrate, EditorListener listener) {
        int w = Math.max(2, width / 2 * 2);
        int h = Math.max(2, height / 2 * 2);
        new Thread(() -> runFfmpeg(Arrays.asList("-i", srcPath, "-vf", "scale=" + w + ":" + h,
            "-b:v", String.valueOf(bitrate)), probeDurationUs(srcPath), ".mp4", listener)).start();
    }

    /**
     * Plays a video faster (speed > 1) or slower (speed < 1): video by setpts, audio (if the clip
     * has any) by atempo.
     */
    public void changeSpeed(String srcPath, float speed, EditorListener listener) {
        new Thread(() -> {
            // Every frame is kept, only its time changes (in milliseconds, so none collide).
            List<String> args = new ArrayList<>(Arrays.asList("-i", srcPath, "-filter:v", "settb=1/1000,setpts=PTS/" + speed,
                "-fps_mode", "vfr", "-enc_time_base", "1/1000"));
            if (probe("-select_streams", "a", "-show_entries", "stream=codec_type", "-of", "csv=p=0", srcPath).isEmpty()) {
                args.add("-an");
            } else {
                // One atempo step only accepts 0.5..2, so larger changes are chained.
                StringBuilder tempo = new StringBuilder();
                float s = speed;
                while (s > 2f) {
                    tempo.append("atempo=2.0,");
                    s /= 2f;
                }
                while (s < 0.5f) {
                    tempo.append("atempo=0.5,");
                    s *= 2f;
                }
                tempo.append("atempo=").append(s);
                args.add("-filter:a");
                args.add(tempo.toString());
            }
            runFfmpeg(args, (long) (probeDurationUs(srcPath) / speed), ".mp4", listener);
        }).start();
    }

    /**
     * Runs ffmpeg with the given input/filter arguments into a new output file; called on a
     * background thread.
     */
    private void runFfmpeg(List<String> args, long durationUs, String ext, EditorListener listener) {
        File errFile = null;
        try {
            File dir = new File(Utils.getApp().getCacheDir(), "ve");
            dir.mkdirs();
            File out = File.createTempFile("ve_", ext, dir);
            errFile = File.createTempFile("ve_", ".log", dir);
            List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-v", "error", "-nostdin"));
            cmd.addAll(args);
            cmd.addAll(Arrays.asList("-progress", "pipe:1", out.getAbsolutePath()));
            Process process = new ProcessBuilder(cmd).redirectError(errFile).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            int lastPercent = -1;
            while ((line = reader.readLine()) != null) {
                // "out_time_ms" is in microseconds despite its name.
                if (line.startsWith("out_time_ms=") && durationUs > 0) {
                    try {
                        int percent = (int) Math.min(100, Long.parseLong(line.substring(12)) * 100 / durationUs);
                        if (percent != lastPercent && percent >= 0) {
                            lastPercent = percent;
                            mMainHandler.post(() -> listener.onProgress(percent));
                        }
                    } catch (NumberFormatException ignored) {
                        // "N/A" before the first frame
                    }
                }
            }
            if (process.waitFor() == 0) {
                mMainHandler.post(() -> listener.onSuccess(out.getAbsolutePath()));
            } else {
                List<String> lines = Files.readAllLines(errFile.toPath());
                String msg = String.join("\n", lines.subList(Math.max(0, lines.size() - 3), lines.size())).trim();
                out.delete();
                mMainHandler.post(() -> listener.onFail(msg));
            }
        } catch (Exception e) {
            mMainHandler.post(() -> listener.onFail(String.valueOf(e.getMessage())));
        } finally {
            if (errFile != null) {
                errFile.delete();
            }
        }
    }

    /**
     * Input duration in microseconds, 0 when unknown.
     */
    private long probeDurationUs(String srcPath) {
        try {
            return (long) (Double.parseDouble(probe("-show_entries", "format=duration",
                "-of", "default=nw=1:nk=1", srcPath)) * 1_000_000);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Runs ffprobe and returns its trimmed standard output ("" on any failure).
     */
    private String probe(String... args) {
        List<String> cmd = new ArrayList<>(Arrays.asList("ffprobe", "-v", "error"));
        cmd.addAll(Arrays.asList(args));
        try {
            Process process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            StringBuilder sb = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
            return process.waitFor() == 0 ? sb.toString().trim() : "";
        } catch (Exception e) {
            return "";
        }
    }
}
