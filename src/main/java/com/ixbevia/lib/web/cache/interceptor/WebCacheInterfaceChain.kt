package com.ixbevia.lib.web.cache.interceptor

import com.ixbevia.lib.web.cache.CacheRequest
import com.ixbevia.lib.web.cache.WebResource

/**
 * Runs the interceptors in order, starting at [index]; each one gets a chain positioned after
 * itself.
 */
class WebCacheInterfaceChain(
    private val interceptors: List<ICacheInterceptor>,
    private val index: Int,
    request: CacheRequest,
) {

    var request: CacheRequest = request
        private set

    /**
     * Hands [request] to the interceptor at this position; null when the chain is used up.
     */
    fun process(request: CacheRequest): WebResource? {
        // Past the last step nothing answered, so null.
        if (index >= interceptors.size) {
            return null
        }
        // A step may pass on a changed request; it becomes this chain's request.
        this.request = request
        // The next chain starts at index + 1, so each step runs at most once per lookup.
        val next = WebCacheInterfaceChain(interceptors, index + 1, request)
        return interceptors[index].intercept(next)
    }
}
