/*
 * Serves the emoji panel's views for the private chat by finding the bottom shatter in the shatter
 * cache and reading its binding on every access. Nothing is cached here, so each property returns
 * null until a PrivateBottomShatter is registered, and sendMsg and the delete-icon update do
 * nothing until then.
 */
package com.ixbevia.coslove.mvp.live.chatprivate.shatter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.base.shatter.ShatterCache
import com.ixbevia.coslove.databinding.ShatterPrivateChatBottomBinding
import com.ixbevia.coslove.mvp.chat.shatter.IEmojiPanel
import com.ixbevia.coslove.utils.kt.parseColor
import com.ixbevia.coslove.widget.EmojiEditTextView

class PrivateEmojiPanelImpl : Shatter(), IEmojiPanel {

    /**
     * Looks up by simple class name. When the type is an interface, that key may be absent, so the
     * first cached value of that type is used and then stored under the key for later lookups.
     */
    private fun findBottom(cache: ShatterCache): PrivateBottomShatter? {
        val key = PrivateBottomShatter::class.java.simpleName
        return if (PrivateBottomShatter::class.java.isInterface) {
            (cache.getShatter(key) ?: run {
                val found = cache.cacheMap.entries.firstOrNull { it.value is PrivateBottomShatter }
                    ?: return@run null
                found.value.also { cache.cacheMap[key] = it }
            }) as? PrivateBottomShatter
        } else {
            cache.getShatter(key) as? PrivateBottomShatter
        }
    }

    private fun getBinding(): ShatterPrivateChatBottomBinding? {
        // Uses shatterManagerFragment when fragment is non-null, otherwise shatterManager; if the
        // chosen manager is missing, the result is null.
        val bottom = if (fragment == null) {
            shatterManager?.let { findBottom(it.shatterCache) }
        } else {
            shatterManagerFragment?.let { findBottom(it.shatterCache) }
        }
        return bottom?.binding
    }

    override val emojiRecyclerView: RecyclerView? get() {
        return getBinding()?.emojiList
    }

    override val editInputView: EmojiEditTextView? get() {
        return getBinding()?.inputView?.binding?.inputEditView
    }

    override val emojiBtnLayout: LinearLayout? get() {
        return getBinding()?.emojiBtnLayout
    }

    override val btnEmojiDelete: ImageView? get() {
        return getBinding()?.btmEmojiDelete
    }
    override val btnEmojiSend: TextView? get() {
        return getBinding()?.btnEmojiSend
    }

    override fun updateEmojiBtnUI(lastChar: CharSequence?) {
        // Null or empty input, e.g. after the last character is deleted, selects the delete2 icon;
        // anything else selects delete1.
        val emojiDeleteDrawble = if (lastChar.isNullOrEmpty()) {
            R.drawable.ic_world_emoji_delete2
        } else {
            R.drawable.ic_world_emoji_delete1
        }
        val emojiCloseBgColor = if (lastChar.isNullOrEmpty()) {
            "#E4E4FF".parseColor()
        } else {
            "#FFFFFF".parseColor()
        }
        btnEmojiDelete?.setImageResource(emojiDeleteDrawble)
    }

    override fun sendMsg() {
       getBinding()?.inputView?.sendMsgImpl()
    }

}
