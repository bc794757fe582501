/*
 * Keeps cacheable resources in memory in front of the later chain steps, keyed by the request key;
 * a hit returns the stored object without reaching disk or network.
 */
package com.ixbevia.lib.web.cache.interceptor

import android.util.LruCache
import com.ixbevia.lib.web.cache.CacheConfig
import com.ixbevia.lib.web.cache.WebCacheManager
import com.ixbevia.lib.web.cache.WebResource

/**
 * In-memory LRU of resources, bounded by total body size.
 */
class MemoryCacheIntercept private constructor() : ICacheInterceptor {

    companion object {
        @Volatile
        private var instance: MemoryCacheIntercept? = null

        @JvmStatic
        fun getInstance(): MemoryCacheIntercept {
            return instance ?: synchronized(this) {
                instance ?: MemoryCacheIntercept().also { instance = it }
            }
        }
    }

    /**
     * Built on first use, so the size is read from the config only once; later config changes do
     * not resize it.
     */
    private val cache: LruCache<String, WebResource> by lazy {
        val size = WebCacheManager.cacheConfig?.memCacheSize ?: CacheConfig.DEFAULT_MEMORY_SIZE
        object : LruCache<String, WebResource>(size) {
            override fun sizeOf(key: String, value: WebResource): Int {
                // Weight is the body's byte count; a resource without a body weighs 0.
                return value.originBytes?.size ?: 0
            }
        }
    }

    override fun intercept(chain: WebCacheInterfaceChain): WebResource? {
        val request = chain.request
        val key = request.key
        if (key != null) {
            cache.get(key)?.let { return it }
        }
        val resource = chain.process(request)
        if (key != null && resource != null && resource.isCacheable) {
            cache.put(key, resource)
        }
        return resource
    }

    /**
     * Drops every entry; the next requests fall through to disk or network.
     */
    fun clear() {
        cache.evictAll()
    }
}
