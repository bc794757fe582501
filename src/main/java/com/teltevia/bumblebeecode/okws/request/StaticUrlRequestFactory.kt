/*
 * Builds OkHttp requests for one fixed URL, copying the configured headers into each new request.
 */
package com.teltevia.bumblebeecode.okws.request

import androidx.collection.ArrayMap
import okhttp3.Request

class StaticUrlRequestFactory(
    private val url:String,
    private val headers: ArrayMap<String, String>
): RequestFactory {

    override fun createRequest(): Request {
        val builder = Request.Builder().url(url)
        for (entry in headers.entries) {
            // header() replaces any earlier value for the same name.
            builder.header(entry.key, entry.value)
        }
        return builder.build()
    }
}
