package com.ixbevia.coslove.mvp.chat.shatter

import android.content.Intent
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.base.shatter.ShatterCache

class MsgItemOptShatter : BaseChatShatter() {

    /**
     * This is recomputed on every access and never stored, so it always reads the current cache.
     */
    private val sendMsgShatter: AIChatSendMsgShatter?
        get() {
            // Uses the fragment's shatter manager when attached to a fragment, otherwise the activity's one
            val shatterCache: ShatterCache = if (fragment == null) {
                shatterManager?.shatterCache
            } else {
                shatterManagerFragment?.shatterCache
            } ?: return null
            val isInterface = AIChatSendMsgShatter::class.java.isInterface
            val tag = AIChatSendMsgShatter::class.java.simpleName
            var shatter: Shatter? = shatterCache.getShatter(tag)
            // The cache-wide fallback runs only when the type is an interface and the tag lookup
            // misses. For a class type, a miss falls through to the cast and gives null.
            if (isInterface && shatter == null) {
                // Falls back to the first cached entry of the type and caches it under the tag
                val entry = shatterCache.cacheMap.entries.firstOrNull {
                    it.value == null || it.value is AIChatSendMsgShatter
                } ?: return null
                shatter = entry.value
                @Suppress("UNCHECKED_CAST")
                (shatterCache.cacheMap as MutableMap<String, Shatter?>)[tag] = shatter
            }
            // The safe cast gives null instead of throwing when nothing was found or the cached
            // entry is of another type.
            return shatter as? AIChatSendMsgShatter
        }

    var resendHistory: List<String> = emptyList()

    override fun onCreate(intent: Intent?) {
        super.onCreate(intent)
        // Registering happens after the base setup, so events arrive only once creation has run.
        EventBusUtils.register(this)
    }

}
