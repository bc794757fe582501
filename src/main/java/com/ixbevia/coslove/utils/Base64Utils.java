package com.ixbevia.coslove.utils;

import android.text.TextUtils;
import android.util.Base64;

import okhttp3.MediaType;

/**
 * Helpers for Base64 data URLs such as "data:image/png;base64,iVBOR...".
 */
public class Base64Utils {

    private static final String DATA_PREFIX = "data:";
    private static final String BASE64_MARK = ";base64,";

    /**
     * The data URL header including the comma, e.g. "data:image/png;base64,", or null when the
     * text has none.
     */
    public static String getBase64Type(String data) {
        if (TextUtils.isEmpty(data) || !data.startsWith(DATA_PREFIX)) {
            return null;
        }
        int index = data.indexOf(BASE64_MARK);
        if (index == -1) {
            return null;
        }
        // Anything between the media type and ";base64," stays in the header, parameters included.
        return data.substring(0, index + BASE64_MARK.length());
    }

    /**
     * The media type named by a header from {@link #getBase64Type(String)}; image/jpeg when there
     * is no header or it names none.
     */
    public static MediaType getImageBase64MediaType(String base64Type) {
        String type = null;
        if (!TextUtils.isEmpty(base64Type) && base64Type.startsWith(DATA_PREFIX)) {
            int end = base64Type.indexOf(';');
            // end must lie past the prefix, so "data:;base64," yields no type and falls back to
            // image/jpeg.
            if (end > DATA_PREFIX.length()) {
                type = base64Type.substring(DATA_PREFIX.length(), end);
            }
        }
        // parse gives null for text it cannot read, which also falls back to image/jpeg.
        MediaType mediaType = type == null ? null : MediaType.parse(type);
        return mediaType != null ? mediaType : MediaType.parse("image/jpeg");
    }

    public static byte[] decode(String base64) {
        // Accepts line breaks. A data URL header must be stripped first, or decode throws
        // IllegalArgumentException.
        return Base64.decode(base64, Base64.DEFAULT);
    }

    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
