/*
 * Fetches a resource with a GET that carries the request's headers and user agent, then copies
 * status, message, headers and the full body into a WebResource. Any failure gives null, so
 * earlier steps store nothing and the WebView loads the resource itself.
 */
package com.ixbevia.lib.web.cache.interceptor

import android.util.Log
import com.ixbevia.lib.web.cache.WebCacheManager
import com.ixbevia.lib.web.cache.WebResource
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Last step of the chain: fetches the resource with OkHttp. Only complete 200 answers that allow
 * storing are marked cacheable.
 */
class NetworkCacheInterceptor private constructor() : ICacheInterceptor {

    companion object {
        @Volatile
        private var instance: NetworkCacheInterceptor? = null

        @JvmStatic
        fun getInstance(): NetworkCacheInterceptor {
            return instance ?: synchronized(this) {
                instance ?: NetworkCacheInterceptor().also { instance = it }
            }
        }
    }

    /**
     * One client serves every fetch, with 20-second connect and read timeouts; redirects are
     * followed, so the stored result is the final response.
     */
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .followRedirects(true)
            .followSslRedirects(true)
            .build()
    }

    override fun intercept(chain: WebCacheInterfaceChain): WebResource? {
        val request = chain.request
        // A request without a url cannot be fetched and gets null.
        val url = request.url ?: return null
        return try {
            val builder = Request.Builder().url(url).get()
            request.headers?.forEach { (name, value) ->
                if (name != null && value != null) {
                    builder.header(name, value)
                }
            }
            // header() replaces a value of the same name, so a nonempty user agent wins over any
            // User-Agent copied from the request headers.
            request.userAgent?.takeIf { it.isNotEmpty() }?.let { builder.header("User-Agent", it) }
            client.newCall(builder.build()).execute().use { response ->
                val headers = HashMap<String, String>()
                // Repeated headers are joined with commas, e.g. "Vary: Accept" and "Vary: Origin"
                // become "Accept,Origin".
                response.headers.names().forEach { name ->
                    headers[name] = response.headers.values(name).joinToString(",")
                }
                // A missing Cache-Control reads as "", leaving the status code as the only test.
                val cacheControl = (response.header("Cache-Control") ?: "").lowercase(Locale.ROOT)
                WebResource().apply {
                    responseCode = response.code
                    message = response.message
                    responseHeaders = headers
                    // The whole body is read before use() closes the response.
                    originBytes = response.body?.bytes()
                    // For example, a 200 with "no-store, max-age=0" is not cached, and a 304 never
                    // is.
                    isCacheable = response.code == 200 && !cacheControl.contains("no-store")
                }
            }
        } catch (e: Exception) {
            Log.i(WebCacheManager.TAG, "network fetch failed: ${e.message}")
            null
        }
    }
}
