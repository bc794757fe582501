package com.ixbevia.coslove.http.retrofit

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * The base URL every Retrofit instance is built with. It is never requested: [BaseUrlInterceptor]
 * swaps it for the real host when the request is sent, so a host change takes effect without
 * rebuilding the Retrofit clients.
 */
object BaseUrlPlaceholder {

    const val HOST = "baseurl.placeholder.coslove"

    private val url: HttpUrl by lazy { "https://$HOST/".toHttpUrl() }

    fun getInstance(): HttpUrl = url

    /**
     * Only the host is compared; scheme, port and path do not matter.
     */
    fun isPlaceholder(url: HttpUrl): Boolean = url.host == HOST
}
