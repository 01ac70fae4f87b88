// Small replacement written for this app, not the original library: file helpers.
package com.blankj.utilcode.util;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * File helpers working on paths and File objects.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * The File for a path; null for an empty path.
     */
    public static File getFileByPath(String path) {
        // A path of only spaces gives a File here, while the library treats it as blank and gives
        // null.
        return TextUtils.isEmpty(path) ? null : new File(path);
    }

    /**
     * Whether a file or folder exists at the path.
     */
    public static boolean isFileExists(String path) {
        File file = getFileByPath(path);
        return file != null && file.exists();
    }

    /**
     * The entries (files and folders) directly inside a folder; empty when it is no folder.
     */
    public static List<File> listFilesInDir(String dirPath) {
        List<File> list = new ArrayList<>();
        File dir = getFileByPath(dirPath);
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            Collections.addAll(list, files);
        }
        return list;
    }

    /**
     * Last-modified time of the file at the path, in millis (0 when it is missing).
     */
    public static long getFileLastModified(String path) {
        return getFileLastModified(getFileByPath(path));
    }

    public static long getFileLastModified(File file) {
        return file == null ? 0 : file.lastModified();
    }

    /**
     * The size of the file as text such as "12.50KB"; "" when it is missing.
     */
    public static String getSize(String path) {
        File file = getFileByPath(path);
        // A folder gives "" here, while the library gives the total size of what it holds.
        if (file == null || !file.isFile()) {
            return "";
        }
        long size = file.length();
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }

    /**
     * Deletes the file, or the folder with all it holds. True when nothing is left at the path.
     */
    public static boolean delete(String path) {
        File file = getFileByPath(path);
        // An empty path counts as deleted, giving true here, while the library returns false for
        // it.
        return file == null || delete(file);
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete() || !file.exists();
    }

    /**
     * Renames the file within its folder. False when it is missing or the new name is taken.
     */
    public static boolean rename(String path, String newName) {
        File file = getFileByPath(path);
        if (file == null || !file.exists() || TextUtils.isEmpty(newName)) {
            return false;
        }
        if (newName.equals(file.getName())) {
            return true;
        }
        File target = new File(file.getParent(), newName);
        return !target.exists() && file.renameTo(target);
    }

    /**
     * The last part of a path (the text after the last '/').
     */
    public static String getFileName(String path) {
        if (path == null) {
            return "";
        }
        return path.substring(path.lastIndexOf(File.separatorChar) + 1);
    }
}
