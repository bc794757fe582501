package com.ixbevia.coslove.manager

import android.net.Uri
import android.text.TextUtils
import android.webkit.WebSettings
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.utils.ApiSignUtils
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.lib.common.utils.AppUtils

/**
 * User-Agent sent by every HTTP client and the WebView: the system WebView's default agent
 * followed by the app fields of [ApiSignUtils.appendCommonUaString].
 */
object UserAgentManager {
    private const val TAG = "UserAgentManager"

    @Volatile
    private var defaultUserAgent: String? = null

    /**
     * The WebView default agent is looked up once and kept in KvModel, since creating the WebView
     * provider is slow; the app fields are added on every call so later changes (oaid, banana
     * state) are picked up.
     */
    @JvmStatic
    fun getUserAgent(): String {
        return toHeaderValue(ApiSignUtils.appendCommonUaString(getDefaultUserAgent()))
    }

    private fun getDefaultUserAgent(): String {
        // Kept in memory only once non-empty, so an empty lookup is tried again on the next call.
        defaultUserAgent?.let { return it }
        var ua = KvModel.webDefaultUserAgent
        if (TextUtils.isEmpty(ua)) {
            ua = try {
                WebSettings.getDefaultUserAgent(AppUtils.getContext())
            } catch (e: Exception) {
                KLog.w(TAG, "getDefaultUserAgent failed: ${e.message}")
                null
            } ?: System.getProperty("http.agent") ?: ""
            if (ua.isNotEmpty()) {
                KvModel.webDefaultUserAgent = ua
            }
        }
        if (ua.isNotEmpty()) {
            defaultUserAgent = ua
        }
        return ua
    }

    /**
     * OkHttp rejects header values with characters outside printable ASCII (a device model may be
     * Chinese), so such characters are percent-encoded.
     */
    private fun toHeaderValue(ua: String): String {
        // Fast path: tab and printable ASCII pass unchanged.
        if (ua.all { it == '\t' || it in '\u0020'..'\u007e' }) {
            return ua
        }
        val sb = StringBuilder(ua.length)
        var i = 0
        while (i < ua.length) {
            // Steps by code point, so both halves of a surrogate pair are encoded together.
            val end = i + Character.charCount(ua.codePointAt(i))
            val c = ua[i]
            // Uri.encode writes UTF-8 percent escapes, e.g. "小米" becomes "%E5%B0%8F%E7%B1%B3".
            if (c == '\t' || c in '\u0020'..'\u007e') sb.append(c) else sb.append(Uri.encode(ua.substring(i, end)))
            i = end
        }
        return sb.toString()
    }
}
