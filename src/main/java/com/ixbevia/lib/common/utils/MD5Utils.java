/*
 * Hashes text with MD5 and writes the 16-byte digest as 32 lower-case hex characters.
 */
package com.ixbevia.lib.common.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class MD5Utils {

    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    /**
     * Lower-case hex MD5 of the UTF-8 bytes; a null text is hashed as "".
     */
    public static String toMD5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            char[] chars = new char[bytes.length * 2];
            for (int i = 0; i < bytes.length; i++) {
                // Masking with 0xFF turns a signed byte such as -1 into 255, so both lookups index
                // HEX_DIGITS as 15 and 15, giving "ff", instead of going negative.
                int v = bytes[i] & 0xFF;
                chars[i * 2] = HEX_DIGITS[v >>> 4];
                chars[i * 2 + 1] = HEX_DIGITS[v & 0x0F];
            }
            return new String(chars);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure yields an empty string rather than a hash.
            return "";
        }
    }
}
