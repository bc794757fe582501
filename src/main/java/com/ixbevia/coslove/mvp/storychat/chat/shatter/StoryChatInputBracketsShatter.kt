/*
 * Exposes the chat input's brackets layout and separator line, and its bracket insertion, by
 * handing each request to the AIGroupBottomShatter found in the shared shatter cache. Every call
 * looks that shatter up again, so each returns null or does nothing while it is not cached.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import android.view.View
import android.widget.RelativeLayout

import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.databinding.ShatterAiGroupChatBottomBinding
import com.ixbevia.coslove.mvp.groupchat.shatter.AIGroupBottomShatter

class StoryChatInputBracketsShatter: Shatter(), IInputBracketsShatter {

    // The bottom bar binding is owned by the group chat bottom shatter
    val binding_2: ShatterAiGroupChatBottomBinding?
        get() = findAIGroupBottomShatter()?.binding

    override fun getBracketsLayout(): RelativeLayout? {
        return binding_2?.clInclude
    }

    override fun getBracketsLine(): View? {
        return binding_2?.includeLine
    }

    override fun addInputBrackets() {
        findAIGroupBottomShatter()?.addInputBrackets()
    }

    private fun findAIGroupBottomShatter(): AIGroupBottomShatter? {
        val aiGroupBottomTag = AIGroupBottomShatter::class.java.simpleName
        // The cache comes from shatterManagerFragment when a fragment is set, otherwise from
        // shatterManager; if that manager or its cache is null, lookup returns null.
        val shatterCache = if (fragment == null) {
            shatterManager?.shatterCache
        } else {
            shatterManagerFragment?.shatterCache
        } ?: return null
        var shatter = shatterCache.getShatter(aiGroupBottomTag)
        if (shatter == null && AIGroupBottomShatter::class.java.isInterface) {
            // Interfaces are not cached under their own tag: search the cache and remember the match
            val entry = shatterCache.cacheMap.entries.firstOrNull {
                it.value == null || it.value is AIGroupBottomShatter
            } ?: return null
            shatter = entry.value
            shatterCache.cacheMap[aiGroupBottomTag] = shatter
        }
        // A cached entry of another type yields null instead of a cast exception.
        return shatter as? AIGroupBottomShatter
    }
}
