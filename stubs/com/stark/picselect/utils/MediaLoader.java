// Small replacement written for this app, not the original library: finds media files on the
// device.
package com.stark.picselect.utils;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Environment;

import com.stark.picselect.entity.SelectMediaEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Finds the pictures or videos in the device's shared storage, by file extension, newest first.
 * Hidden folders and the app's own private folders are not searched.
 */
public final class MediaLoader {

    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    private static final List<String> IMAGE_EXTS = Arrays.asList("jpg", "jpeg", "png", "webp", "gif", "bmp");
    private static final List<String> VIDEO_EXTS = Arrays.asList("mp4", "3gp", "mkv", "webm", "mov", "avi");

    private MediaLoader() {
    }

    /**
     * The pictures (type 1) or videos (type 2) found, newest first; videos carry their duration.
     */
    public static List<SelectMediaEntity> loadMedia(Context context, int type) {
        List<String> skip = new ArrayList<>();
        File externalFiles = context.getExternalFilesDir(null);
        for (File dir : new File[]{context.getFilesDir(), context.getCacheDir(),
            externalFiles == null ? null : externalFiles.getParentFile()}) {
            if (dir != null) {
                skip.add(dir.getAbsolutePath());
            }
        }
        List<File> found = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), type == TYPE_VIDEO ? VIDEO_EXTS : IMAGE_EXTS, skip, found);
        Collections.sort(found, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        List<SelectMediaEntity> list = new ArrayList<>();
        for (File file : found) {
            long duration = type == TYPE_VIDEO ? duration(file.getPath()) : 0;
            list.add(new SelectMediaEntity(file.getName(), file.getPath(), duration));
        }
        return list;
    }

    private static void collect(File dir, List<String> exts, List<String> skip, List<File> out) {
        File[] files = dir == null || skip.contains(dir.getAbsolutePath()) ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.getName().startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                collect(file, exts, skip, out);
            } else {
                String name = file.getName();
                String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US);
                if (name.contains(".") && exts.contains(ext)) {
                    out.add(file);
                }
            }
        }
    }

    /**
     * The video's length in ms; 0 when unknown.
     */
    private static long duration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Long.parseLong(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing left to free
            }
        }
    }
}
