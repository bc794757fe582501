/*
 * Implements the emoji panel without holding views of its own, reading them from the chat bottom
 * shatter's ShatterChatBottomBinding. Each getter finds that shatter in the shatter cache of the
 * host manager, or of the fragment manager when a fragment is set, then returns one view from its
 * binding, or null if the shatter isn't cached. updateEmojiBtnUI restyles the delete and send
 * buttons from the current text, and sendMsg hands sending to the input view.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.base.shatter.ShatterCache
import com.ixbevia.coslove.databinding.ShatterChatBottomBinding
import com.ixbevia.coslove.utils.kt.parseColor
import com.ixbevia.coslove.widget.EmojiEditTextView
import com.teltevia.autoxmlib.dsl.ShapeBuilder

class AIChatEmojiPanelImpl : Shatter(), IEmojiPanel {

    /**
     * Looks the shatter up by its class's simple name; the fallback, which takes the first cache
     * entry that is null or an AIChatBottomShatter and caches it under that name, runs only when
     * the type is an interface.
     */
    private fun findChatBottomShatter(s: ShatterCache): AIChatBottomShatter? {
        val typeName = AIChatBottomShatter::class.java
        val simpleName = typeName.simpleName
        var v = s.getShatter(simpleName)
        if (typeName.isInterface) {
            v ?: kotlin.run {
                val entry = s.cacheMap.entries.firstOrNull {
                    it.value == null || it.value is AIChatBottomShatter
                } ?: return null
                s.cacheMap[simpleName] = entry.value
                v = entry.value
            }
        }
        return v as? AIChatBottomShatter
    }

    /**
     * Runs on every property access, repeating the cache lookup each time, and returns null when
     * no bottom shatter is found.
     */
    private fun getBinding2(): ShatterChatBottomBinding? {
        val chatShatter = if (fragment == null) {
            shatterManager?.let {
                findChatBottomShatter(it.shatterCache)
            }
        } else {
            shatterManagerFragment?.let {
                findChatBottomShatter(it.shatterCache)
            }
        }
        chatShatter?.let {
            var binding = it.viewBinding
            // 尚未绑定时通过反射调用 bind 创建并缓存
            binding = binding ?: run {
                val method = ShatterChatBottomBinding::class.java
                    .getMethod("bind", View::class.java)
                val newBinding = method.invoke(
                    null,
                    it.containView
                ) as ShatterChatBottomBinding
                it.viewBinding = newBinding
                newBinding
            }
            return binding as ShatterChatBottomBinding
        }
        return null
    }

    override val emojiRecyclerView: RecyclerView? get() {
        return getBinding2()?.inputView?.getEmojiRecyclerView()
    }

    override val editInputView: EmojiEditTextView? get() {
        return getBinding2()?.inputView?.binding?.editText
    }

    override val emojiBtnLayout: LinearLayout? get() {
        return getBinding2()?.emojiBtnLayout
    }

    override val btnEmojiDelete: ImageView? get() {
        return getBinding2()?.btmEmojiDelete
    }

    override val btnEmojiSend: TextView? get() {
        return getBinding2()?.btnEmojiSend
    }

    /**
     * Null and empty text both count as empty, and the three choices below switch together, so the
     * delete icon, send text color and send background always show the same state.
     */
    override fun updateEmojiBtnUI(text: CharSequence?) {
        val isEmpty = text.isNullOrEmpty()
        val resId = if (isEmpty) {
            R.drawable.ic_emoji_delete2
        } else {
            R.drawable.ic_emoji_delete1
        }
        val colorStr = if (isEmpty) {
            "#4DFFFFFF"
        } else {
            "#FFFFFF"
        }
        val bgColorStr = if (isEmpty) {
            "#1F1649"
        } else {
            "#8E8DFF"
        }
        btnEmojiDelete?.setImageResource(resId)
        btnEmojiSend?.setTextColor(colorStr.parseColor())
        // A new shape with 8f corners is built on every call.
        btnEmojiSend?.background = ShapeBuilder().solid(bgColorStr).corner(8f).build()
    }

    /**
     * Does nothing when the bottom shatter or its binding can't be found.
     */
    override fun sendMsg() {
        getBinding2()?.inputView?.sendMsgImpl()
    }
}
