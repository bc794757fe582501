package com.ixbevia.coslove.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    public static File getFileByPath(String filePath) {
        // Null or empty gives null, which every overload below treats as absent or failed.
        return TextUtils.isEmpty(filePath) ? null : new File(filePath);
    }

    public static boolean isFileExists(String filePath) {
        return isFileExists(getFileByPath(filePath));
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    /**
     * Whether the path names an existing regular file.
     */
    public static boolean isFile(String filePath) {
        File file = getFileByPath(filePath);
        return file != null && file.exists() && file.isFile();
    }

    public static boolean createOrExistsDir(String dirPath) {
        return createOrExistsDir(getFileByPath(dirPath));
    }

    /**
     * Whether the folder exists afterwards, created with its parents when missing.
     */
    public static boolean createOrExistsDir(File file) {
        // An existing plain file at the path counts as failure. mkdirs also creates missing
        // parents.
        return file != null && (file.exists() ? file.isDirectory() : file.mkdirs());
    }

    public static boolean createOrExistsFile(String filePath) {
        return createOrExistsFile(getFileByPath(filePath));
    }

    /**
     * Whether the file exists afterwards, created empty (with its folder) when missing.
     */
    public static boolean createOrExistsFile(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            // An existing directory gives false.
            return file.isFile();
        }
        // A bare name has no parent. createOrExistsDir(null) is false, so such a file is never
        // created here.
        if (!createOrExistsDir(file.getParentFile())) {
            return false;
        }
        try {
            // False if the file appeared in between.
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean deleteFile(String filePath) {
        return deleteFile(getFileByPath(filePath));
    }

    /**
     * Deletes a file; true also when there was nothing to delete.
     */
    public static boolean deleteFile(File file) {
        // A directory is never deleted and gives false. A null or missing file gives true.
        return file == null || !file.exists() || (file.isFile() && file.delete());
    }

    /**
     * The extension after the last dot of the name, without the dot; empty when there is none.
     */
    public static String getFileExt(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }
        int lastPoi = filePath.lastIndexOf('.');
        // Both separators count, e.g. "a.b/c" gives "" rather than "b/c". "name." also gives "",
        // and ".rc" gives "rc".
        int lastSep = Math.max(filePath.lastIndexOf('/'), filePath.lastIndexOf('\\'));
        if (lastPoi == -1 || lastSep >= lastPoi) {
            return "";
        }
        return filePath.substring(lastPoi + 1);
    }

    /**
     * Copies a file, replacing the destination and creating its folder.
     *
     * @return whether the copy succeeded
     */
    public static boolean copyFile(File srcFile, File destFile) {
        if (srcFile == null || destFile == null || !srcFile.isFile()) {
            return false;
        }
        // Same path: nothing to copy, reported as success.
        if (srcFile.equals(destFile)) {
            return true;
        }
        // The old destination is removed first. If the copy then fails, it is gone.
        if (destFile.exists() && !destFile.delete()) {
            return false;
        }
        if (!createOrExistsDir(destFile.getParentFile())) {
            return false;
        }
        try (InputStream is = new FileInputStream(srcFile);
             OutputStream os = new FileOutputStream(destFile)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            os.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
