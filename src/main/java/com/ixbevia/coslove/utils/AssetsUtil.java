package com.ixbevia.coslove.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetsUtil {

    /**
     * Copies an asset to a file, creating its folder; an existing file is replaced.
     */
    public static void putAssetsToSDCard(Context context, String assetName, String filePath) throws IOException {
        File target = new File(filePath);
        File parent = target.getParentFile();
        // A failed mkdirs surfaces as the FileNotFoundException from opening the output.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // Both streams close even when copying throws. A partly written file can remain.
        try (InputStream is = context.getAssets().open(assetName);
             OutputStream os = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            os.flush();
        }
    }
}
