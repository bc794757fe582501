/*
 * Acts as the focus-change callback for the world chat input. When the input gains focus, it
 * schedules work on the UI thread through runOnUiThread with the view and a delay of 200. That
 * work finds the live chat list shatter in the matching shatter cache and scrolls it to the
 * bottom. Losing focus does nothing.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter

import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.base.shatter.ShatterCache
import com.ixbevia.coslove.mvp.live.chatworld.shatter.common.LiveChatRecycleViewShatter
import com.ixbevia.coslove.mvp.live.chatworld.view.WorldChatInputView
import com.ixbevia.coslove.utils.threadpool.runOnUiThread

internal class WorldBottomShatterInitViewClosure1x2(
    private val view: WorldChatInputView,
    private val shatter: WorldBottomShatter
) : (Boolean) -> Unit {
    override fun invoke(hasFocus: Boolean) {
        if (hasFocus) {
            runOnUiThread(view, 200.toLong()) {
                // Uses shatterManager when the shatter has no fragment and shatterManagerFragment
                // otherwise; if either chain yields null, nothing scrolls.
                val liveCharShatter = if (shatter.fragment == null) {
                    shatter.shatterManager?.shatterCache?.findLiveChatShatter()
                } else {
                    shatter.shatterManagerFragment?.shatterCache?.findLiveChatShatter()
                }

                liveCharShatter?.scrollToBottom()
            }
        }
    }

    /**
     * Looks the shatter up by simple class name. For an interface type with no entry, it takes the
     * first cache entry whose value is null or an implementation and stores it under that name.
     */
    private fun ShatterCache.findLiveChatShatter(): LiveChatRecycleViewShatter? {
        val clazzName = LiveChatRecycleViewShatter::class.java.simpleName
        var shatter = getShatter(clazzName)
        // 接口类型时从缓存中查找实现类，并按类名缓存
        if (LiveChatRecycleViewShatter::class.java.isInterface) {
            if (shatter == null) {
                shatter = cacheMap.entries.find {
                    it.value == null || it.value is LiveChatRecycleViewShatter
                }?.apply {
                    cacheMap.put(clazzName, value)
                }?.value

                if (shatter == null) {
                    return null
                }
            }
        }

        // Absent or mismatched entries, including a null picked by the scan above, come out as
        // null here.
        if (shatter is LiveChatRecycleViewShatter) {
            return shatter
        }

        return null
    }
}
