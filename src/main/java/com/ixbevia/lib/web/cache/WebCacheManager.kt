/*
 * Process-wide entry point that answers WebView resource requests from a cache. An eligible
 * http(s) URL becomes a CacheRequest, which is processed by a chain of memory, disk and network
 * interceptors. A non-null result is turned into a WebResourceResponse with mime type, charset,
 * status and headers. startCacheExecute is a separate path that hands requests to a
 * WebRunCacheTask only when isOpenWebCache is true. Null comes back whenever a request is skipped
 * or nothing usable is found.
 */
package com.ixbevia.lib.web.cache

import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import com.ixbevia.lib.web.cache.interceptor.DiskCacheInterceptor
import com.ixbevia.lib.web.cache.interceptor.ICacheInterceptor
import com.ixbevia.lib.web.cache.interceptor.MemoryCacheIntercept
import com.ixbevia.lib.web.cache.interceptor.NetworkCacheInterceptor
import com.ixbevia.lib.web.cache.interceptor.WebCacheInterfaceChain
import com.ixbevia.lib.web.cache.task.WebCacheDispatcher
import com.ixbevia.lib.web.cache.task.WebRunCacheTask
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.Locale

object WebCacheManager {

    const val TAG = "WebViewCache"

    /**
     * Created once with the singleton and shared by every startCacheExecute call.
     */
    private val cacheTask = WebRunCacheTask(WebCacheDispatcher(null))

    private var mCacheConfig: CacheConfig? = null

    /**
     * Defaults to false, so startCacheExecute returns null until this is switched on.
     * getWebResourceResponse does not read this flag.
     */
    var isOpenWebCache: Boolean = false

    val cacheConfig: CacheConfig?
        get() = mCacheConfig

    /**
     * 添加缓存配置。
     *
     * @param cacheConfig 缓存配置。
     */
    fun setCacheConfig(cacheConfig: CacheConfig): WebCacheManager {
        mCacheConfig = cacheConfig
        return this
    }

    /**
     * Yields 0 when no config is set or its version is null.
     */
    fun getVersion() = mCacheConfig?.version?:0

    /**
     * 清空缓存。
     */
    fun clearDiskCache(): WebCacheManager {
        // Without a config this does nothing. The true argument is passed through to
        // CacheConfig.clearDiskCache.
        if (mCacheConfig != null) {
            mCacheConfig!!.clearDiskCache(true)
        }
        return this
    }

    fun startCacheExecute(userAgent: String?, request: WebResourceRequest?): WebResourceResponse? =
        if (!isOpenWebCache) {
            null
        } else try {
            cacheTask.execute(userAgent, request)
        } catch (e: Throwable) {
            Log.i(TAG, "startCacheExecute#onFailure = " + e.message)
            null
        }

    /**
     * 加载 url ，拦截其资源请求，有可能是缓存中的，即替换掉 WebView 的 shouldInterceptRequest() 方法。
     *
     * @param userAgent 请求使用的 User-Agent
     * @param request  资源请求
     */
    fun getWebResourceResponse(userAgent: String?, request: WebResourceRequest?): WebResourceResponse? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // If request is null, the safe call gives the string "null". That fails the http check
            // below, so the result is null.
            val url = request?.url.toString()
            return getWebResourceResponse(userAgent, if (request != null) request.requestHeaders else null, url)
        }
        return null
    }

    /**
     * 只处理未被忽略的 http 请求，其余返回 null。
     */
    private fun getWebResourceResponse(userAgent: String?, headers: Map<String?, String?>?, url: String): WebResourceResponse? {
        // startsWith("http") accepts both http and https. Other schemes such as data: or file:
        // return null, as do URLs that WebCacheUtils.isIgnoreUrl flags.
        if (url.startsWith("http")) {
            if (WebCacheUtils.isIgnoreUrl(url)) {
                return null
            }
        } else {
            return null
        }

        val mimeType = WebCacheUtils.getMimeType(url)

        val request = CacheRequest()
        // Assigning url also fills request.key through the CacheRequest setter.
        request.url = url
        request.mimeType = mimeType
        request.userAgent = userAgent
        request.headers = headers
        return getWebResourceResponseImpl(request)
    }

    private fun getWebResourceResponseImpl(request: CacheRequest): WebResourceResponse? {

        val listInterceptors = listOf<ICacheInterceptor>(
            MemoryCacheIntercept.getInstance(),
            DiskCacheInterceptor.getInstance(),
            NetworkCacheInterceptor.getInstance()
        )

        val interceptorChain = WebCacheInterfaceChain(listInterceptors, 0, request)
        val response = interceptorChain.process(request) ?: return null
        var contentType = ""
        var charset = ""
        // 默认使用根据 url 推断的 mime-type。
        var mineType = request.mimeType

        val headers = response.getResponseHeaders()
        if (headers != null) {
            val type = getContentType(headers, "Content-Type")
            if (!TextUtils.isEmpty(type)) {
                // Example: "text/html; charset=utf-8" splits into "text/html" and "
                // charset=utf-8", and the second part splits on '=' to give charset "utf-8".
                // "image/png" on its own leaves charset empty.
                val split = type!!.split(";").toTypedArray()
                if (split.isNotEmpty()) {
                    contentType = split[0]
                }
                if (split.size >= 2) {
                    charset = split[1]
                    val str = charset.split("=").toTypedArray()
                    if (str.size >= 2) {
                        charset = str[1]
                    }
                }
            }
        }

        //响应头中有 Content-Type 时优先使用。
        if (!TextUtils.isEmpty(contentType)) {
            mineType = contentType
        }

        // With no mime type from either the URL or the header, there is no response.
        if (TextUtils.isEmpty(mineType)) return null

        val bytes = response.getOriginBytes()
        if (bytes != null && bytes.isNotEmpty()) {

            val inputStream: InputStream = ByteArrayInputStream(bytes)

            // The check is strictly greater than LOLLIPOP, so API 21 itself takes the
            // three-argument constructor below, without status code or headers.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                //带上状态码、状态描述和响应头
                val code = response.getResponseCode()
                var message = response.getMessage()
                // A missing reason phrase falls back to WebCacheUtils.getMessage(code). If that
                // returns null, "unknown" is used.
                if (message.isNullOrEmpty()) {
                    message = WebCacheUtils.getMessage(code)
                }
                return WebResourceResponse(
                    mineType, charset, code, message?:"unknown",
                    response.getResponseHeaders(), inputStream
                )
            }

            return WebResourceResponse(mineType, charset, inputStream)
        }

        return null
    }

    private fun getContentType(headers: Map<String?, String?>?, key: String): String? {
        if (headers == null) return null
        // Looks up the exact key first, then its lowercase form, e.g. "Content-Type" then
        // "content-type". Other casings are not found.
        var type = headers[key]
        if (type == null) {
            type = headers[key.lowercase(Locale.getDefault())]
        }
        return type
    }


}
