package com.ixbevia.lib.web.cache

import android.webkit.MimeTypeMap
import java.security.MessageDigest
import java.util.Locale

/**
 * Helpers of the web resource cache: cache keys, MIME types and which urls are cached.
 */
object WebCacheUtils {

    /**
     * Static resources kept by the cache; pages and API answers always go to the network.
     */
    private val CACHE_EXTENSIONS = setOf(
        "js", "css", "png", "jpg", "jpeg", "gif", "webp", "svg", "ico", "bmp",
        "woff", "woff2", "ttf", "otf", "eot", "mp3", "wav", "json"
    )

    private val HTTP_MESSAGES = mapOf(
        200 to "OK",
        201 to "Created",
        202 to "Accepted",
        204 to "No Content",
        206 to "Partial Content",
        301 to "Moved Permanently",
        302 to "Found",
        304 to "Not Modified",
        307 to "Temporary Redirect",
        308 to "Permanent Redirect",
        400 to "Bad Request",
        401 to "Unauthorized",
        403 to "Forbidden",
        404 to "Not Found",
        405 to "Method Not Allowed",
        408 to "Request Timeout",
        429 to "Too Many Requests",
        500 to "Internal Server Error",
        502 to "Bad Gateway",
        503 to "Service Unavailable",
        504 to "Gateway Timeout",
    )

    /**
     * Hex MD5 of [value], in upper case when [upperCase]; a null value hashes as the empty string.
     */
    fun getMd5(value: String?, upperCase: Boolean): String {
        // UTF-8 bytes hashed to 16 bytes, which give 32 hex characters.
        val digest = MessageDigest.getInstance("MD5").digest((value ?: "").toByteArray(Charsets.UTF_8))
        val hex = StringBuilder(digest.size * 2)
        for (b in digest) {
            // "and 0xff" turns the signed byte into 0..255, so -1 prints as "ff" with no sign.
            hex.append(String.format(Locale.ROOT, "%02x", b.toInt() and 0xff))
        }
        val result = hex.toString()
        return if (upperCase) result.uppercase(Locale.ROOT) else result
    }

    /**
     * The file extension of the url's path, lower case, or "" when it has none.
     */
    fun getExtension(url: String): String {
        // MimeTypeMap may give "" or null for urls it cannot parse; the hand parsing below covers
        // those.
        var ext = MimeTypeMap.getFileExtensionFromUrl(url)
        if (ext.isNullOrEmpty()) {
            // Fragment and query are cut first, so "a.js?v=1.2" gives "js", not "2".
            val path = url.substringBefore('#').substringBefore('?')
            val name = path.substringAfterLast('/')
            // A name without a dot, such as a folder path ending in "/", gives "".
            ext = if (name.contains('.')) name.substringAfterLast('.') else ""
        }
        return ext.lowercase(Locale.ROOT)
    }

    /**
     * MIME type from the url's extension; null when unknown.
     */
    fun getMimeType(url: String): String? {
        val ext = getExtension(url)
        if (ext.isEmpty()) return null
        // The fallback is used only when the platform table has no entry for the extension.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext) ?: when (ext) {
            "js" -> "application/javascript"
            "css" -> "text/css"
            "json" -> "application/json"
            "svg" -> "image/svg+xml"
            "webp" -> "image/webp"
            "woff" -> "font/woff"
            "woff2" -> "font/woff2"
            else -> null
        }
    }

    /**
     * True for urls the cache leaves alone: anything that is not a known static resource.
     */
    fun isIgnoreUrl(url: String): Boolean {
        // A url with no extension gives "", which is not in the set, so the cache leaves it alone.
        return getExtension(url) !in CACHE_EXTENSIONS
    }

    /**
     * Reason phrase for an HTTP status code; null when unknown.
     */
    fun getMessage(code: Int): String? = HTTP_MESSAGES[code]
}
