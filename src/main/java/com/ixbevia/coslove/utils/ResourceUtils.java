package com.ixbevia.coslove.utils;

import com.ixbevia.lib.common.utils.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class ResourceUtils {

    /**
     * An asset file as UTF-8 text, or "" when it cannot be read.
     */
    public static String readAssets2String(String assetsFilePath) {
        try (InputStream is = AppUtils.getContext().getAssets().open(assetsFilePath);
             ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
