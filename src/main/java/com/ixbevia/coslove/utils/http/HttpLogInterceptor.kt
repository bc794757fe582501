package com.ixbevia.coslove.utils.http

import com.ixbevia.coslove.utils.KLog
import com.ixbevia.lib.common.utils.AppUtils
import java.io.IOException
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okio.Buffer

/**
 * Logs each call of the shared client: method, url, status and duration always (they reach the log
 * files through KLog's hooks); headers and text bodies only in debug builds. Bodies are read from
 * copies, so the request and the reply stay untouched.
 */
class HttpLogInterceptor : Interceptor {

    companion object {
        private const val TAG = "HttpLog"

        /** Larger bodies are cut to this many bytes in the log. */
        private const val MAX_BODY_BYTES = 64L * 1024
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // This is read once so both halves of the call follow the same debug decision.
        val debug = AppUtils.isDebug()
        if (debug) {
            val builder = StringBuilder("--> ${request.method} ${request.url}")
            request.headers.forEach { (name, value) -> builder.append("\n").append(name).append(": ").append(value) }
            request.body?.let { body ->
                if (isText(body.contentType())) {
                    // The body is written to a separate buffer. Read failures only change the log
                    // line and never fail the call.
                    val buffer = Buffer()
                    try {
                        body.writeTo(buffer)
                        builder.append("\n\n").append(buffer.readString(charsetOf(body.contentType())))
                    } catch (e: IOException) {
                        builder.append("\n\n(body not readable: ${e.message})")
                    }
                } else {
                    // contentLength is -1 when the length is unknown.
                    builder.append("\n\n(binary body, ${body.contentLength()} bytes)")
                }
            }
            KLog.d(TAG, builder.toString())
        }

        val startNs = System.nanoTime()
        val response = try {
            chain.proceed(request)
        } catch (e: IOException) {
            KLog.e(TAG, "<-- HTTP FAILED ${request.method} ${request.url}: ${e.message}")
            // The failure is rethrown unchanged. Only IOException is logged, and other exceptions
            // pass through silently.
            throw e
        }
        // nanoTime is used because it is not affected by changes to the wall clock.
        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)
        KLog.i(TAG, "<-- ${response.code} ${request.method} ${request.url} (${tookMs}ms)")

        if (debug) {
            val body = response.body
            if (body != null && isText(body.contentType())) {
                val text = try {
                    // peekBody copies at most MAX_BODY_BYTES without consuming the reply, so the
                    // caller still reads the whole body.
                    response.peekBody(MAX_BODY_BYTES).string()
                } catch (e: IOException) {
                    "(body not readable: ${e.message})"
                }
                KLog.d(TAG, "<-- body ${request.url}\n$text")
            }
        }
        return response
    }

    private fun isText(mediaType: MediaType?): Boolean {
        // A body without a content type is treated as text.
        if (mediaType == null) return true
        if (mediaType.type == "text") return true
        val subtype = mediaType.subtype.lowercase()
        return subtype.contains("json") || subtype.contains("xml") || subtype.contains("plain")
                || subtype.contains("html") || subtype.contains("x-www-form-urlencoded")
    }

    /**
     * UTF-8 is used when the content type names no charset.
     */
    private fun charsetOf(mediaType: MediaType?): Charset =
        mediaType?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
}
