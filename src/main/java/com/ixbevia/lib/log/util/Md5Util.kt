package com.ixbevia.lib.log.util

import java.security.MessageDigest

object Md5Util {

    private val HEX_DIGITS = "0123456789abcdef".toCharArray()

    /**
     * Lower-case hex MD5 of the UTF-8 bytes of text; callers upper-case it where they need to.
     */
    @JvmStatic
    fun getMD5(text: String?): String {
        // Null is hashed as the empty string, so null and "" give the same digest.
        return toHex(md5(text.orEmpty().toByteArray(Charsets.UTF_8)))
    }

    internal fun md5(bytes: ByteArray): ByteArray {
        return MessageDigest.getInstance("MD5").digest(bytes)
    }

    internal fun toHex(bytes: ByteArray): String {
        val chars = CharArray(bytes.size * 2)
        bytes.forEachIndexed { index, byte ->
            val v = byte.toInt() and 0xFF
            chars[index * 2] = HEX_DIGITS[v ushr 4]
            chars[index * 2 + 1] = HEX_DIGITS[v and 0x0F]
        }
        return String(chars)
    }
}
