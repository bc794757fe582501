/*
 * Caches values by string key in one lazily created shared instance, and tracks keys apart from
 * values so that a null result still counts as read.
 */
package com.ixbevia.coslove.feature.privacy.call

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class PrivacyInfoManager {
    private val staticParamMap = ConcurrentHashMap<String, Any>()
    private val staticParamKey = CopyOnWriteArrayList<String>()

    fun <T> getCacheStaticParam(defaultValue: T, key: String): T {
        return staticParamMap[key]?.let { it as T } ?: defaultValue
    }

    fun <T> putCacheStaticParam(value: T?, key: String) {
        // The key is recorded before the null check, so hasReadStaticParam turns true even while
        // getCacheStaticParam keeps returning the default.
        staticParamKey.add(key)
        value?.let {
            staticParamMap.put(key, it as Any)
        }
    }

    fun hasReadStaticParam(key: String): Boolean {
        return staticParamKey.contains(key)
    }

    companion object {
        val instance: PrivacyInfoManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            PrivacyInfoManager()
        }
    }
}
