package com.ixbevia.coslove.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * App private directories: files dir on internal storage and on external storage.
 */
public class FilePathUtil {
    public final String FILES_DIR;
    public final String EXTERNAL_FILES_DIR;

    private FilePathUtil(Context context) {
        FILES_DIR = context.getFilesDir().getAbsolutePath();
        File externalFilesDir = context.getExternalFilesDir(null);
        // getExternalFilesDir is null when shared storage is unavailable. The internal dir stands
        // in, so neither field is null.
        EXTERNAL_FILES_DIR = externalFilesDir != null ? externalFilesDir.getAbsolutePath() : FILES_DIR;
    }

    public static FilePathUtil with(Context context) {
        return new FilePathUtil(context);
    }

    /**
     * Whether external storage is mounted and writable.
     */
    public static boolean checkExternalAble() {
        // Only MEDIA_MOUNTED counts. A read-only mount gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
