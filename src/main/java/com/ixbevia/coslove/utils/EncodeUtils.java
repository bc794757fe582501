package com.ixbevia.coslove.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class EncodeUtils {

    /**
     * URL-decodes UTF-8 text; text that cannot be decoded is returned as it is.
     */
    public static String urlDecode(String input) {
        // Null and empty both give "".
        if (input == null || input.isEmpty()) {
            return "";
        }
        try {
            return URLDecoder.decode(input, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return input;
        }
    }
}
