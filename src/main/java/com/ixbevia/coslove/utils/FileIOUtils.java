/*
 * Copies stream bytes through an 8 KB buffer until read returns -1, either into memory or into a
 * file. Try-with-resources closes the caller's stream in both cases. The in-memory read lets an
 * IOException propagate, while the file write reports any failure as false.
 */
package com.ixbevia.coslove.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileIOUtils {

    /**
     * Reads the whole stream and closes it.
     */
    public static byte[] toByteArray(InputStream is) throws IOException {
        if (is == null) {
            // A null stream gives an empty array, so callers cannot tell it apart from an empty
            // stream.
            return new byte[0];
        }
        // Binding the argument to "in" makes try-with-resources close the caller's stream as well,
        // even when read throws.
        try (InputStream in = is; ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        }
    }

    /**
     * Writes the stream to the file (appended or replacing it), creating its folder, and closes
     * the stream.
     *
     * @return whether everything was written
     */
    public static boolean writeFileFromIS(String filePath, InputStream is, boolean append) {
        if (filePath == null || is == null) {
            return false;
        }
        File file = new File(filePath);
        File parent = file.getParentFile();
        // The folder is created before the output stream is opened, because FileOutputStream
        // cannot create missing parent folders.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try (InputStream in = is; OutputStream os = new FileOutputStream(file, append)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            os.flush();
            return true;
        } catch (IOException e) {
            // An IOException from reading or writing ends the copy with false, and the file may
            // then hold only part of the data.
            e.printStackTrace();
            return false;
        }
    }
}
