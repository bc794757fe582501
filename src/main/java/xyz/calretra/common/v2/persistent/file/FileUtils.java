/*
 * Static helpers over java.io.File: list a directory's plain files older than a time, add up file
 * sizes recursively, and test for a named regular file. A null or missing directory gives an empty
 * array, zero or false.
 */
package xyz.calretra.common.v2.persistent.file;

import android.text.TextUtils;

import java.io.File;
import java.io.FileFilter;

/**
 * 文件工具类
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * 目录下最后修改时间早于timeMillis的文件
     *
     * @return 目录不存在时返回空数组
     */
    public static File[] filterFileByExpire(File dir, final long timeMillis) {
        if (dir == null || !dir.isDirectory()) {
            return new File[0];
        }
        File[] files = dir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                // Subdirectories are skipped, and the comparison is strict, so a file modified
                // exactly at timeMillis is not returned.
                return file.isFile() && file.lastModified() < timeMillis;
            }
        });
        // listFiles can return null, for instance on an I/O error, and that case also becomes an
        // empty array.
        return files != null ? files : new File[0];
    }

    /**
     * 目录（含子目录）下文件的总字节数
     */
    public static long getFolderSizeByte(File dir) {
        if (dir == null || !dir.exists()) {
            return 0L;
        }
        if (dir.isFile()) {
            return dir.length();
        }
        long size = 0L;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                size += getFolderSizeByte(file);
            }
        }
        return size;
    }

    /**
     * 目录下是否存在该文件
     */
    public static boolean hasFile(File dir, String fileName) {
        if (dir == null || TextUtils.isEmpty(fileName)) {
            return false;
        }
        File file = new File(dir, fileName);
        // isFile makes a directory with that name count as absent.
        return file.isFile();
    }
}
