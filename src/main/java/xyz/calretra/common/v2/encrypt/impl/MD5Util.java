/*
 * Hashes a string's UTF-8 bytes with MD5 and writes the 16-byte digest as lower-case hex.
 */
package xyz.calretra.common.v2.encrypt.impl;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import xyz.calretra.common.v2.log.SDKLog;

/**
 * MD5 摘要，返回32位小写十六进制字符串
 */
public final class MD5Util {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private MD5Util() {
    }

    public static String md5(String value) {
        // Null or empty input returns "" without hashing, the same value a failed digest returns.
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(value.getBytes(StandardCharsets.UTF_8));
            // Two hex characters per byte, so 32 for MD5's 16 bytes.
            char[] chars = new char[bytes.length * 2];
            for (int i = 0; i < bytes.length; i++) {
                // Masking after the shift drops sign bits: byte -1 (0xFF) gives 'f','f' instead of
                // a negative index.
                chars[i * 2] = HEX[(bytes[i] >> 4) & 0x0F];
                chars[i * 2 + 1] = HEX[bytes[i] & 0x0F];
            }
            return new String(chars);
        } catch (NoSuchAlgorithmException e) {
            SDKLog.stack(e);
        }
        return "";
    }
}
