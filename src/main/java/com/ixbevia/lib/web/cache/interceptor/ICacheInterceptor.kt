package com.ixbevia.lib.web.cache.interceptor

import com.ixbevia.lib.web.cache.WebResource

/**
 * One step of the resource lookup. It answers from its own store or asks the rest of the chain
 * through [WebCacheInterfaceChain.process]; null means the WebView loads the resource itself.
 */
interface ICacheInterceptor {

    /**
     * The chain passed in is already positioned after this step; calling process on it runs the
     * next step.
     */
    fun intercept(chain: WebCacheInterfaceChain): WebResource?
}
