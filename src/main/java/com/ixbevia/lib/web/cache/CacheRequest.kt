/*
 * Describes one resource request passed through the cache interceptor chain.
 */
package com.ixbevia.lib.web.cache

import java.util.Locale

class CacheRequest {
    var key: String? = null

    var url: String? = null
        set(value) {
            field = value
            key = WebCacheUtils.getMd5(value, true).lowercase(Locale.ROOT)
        }

    var userAgent: String? = null

    var mimeType: String? = null

    var headers: Map<String?, String?>? = null

    var mWebViewCacheMode = 0

    var cacheMode = false

}
