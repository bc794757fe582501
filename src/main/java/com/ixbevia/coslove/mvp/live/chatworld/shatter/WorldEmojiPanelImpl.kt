/*
 * Gets the world chat's emoji panel views from the binding of a sibling WorldBottomShatter. Each
 * getter resolves that binding again on every access, so all of them return null until the shatter
 * and its binding exist. updateEmojiBtnUI switches the delete icon and the send button's look
 * between the empty-text and non-empty states. sendMsg hands off to the input view's send routine.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.databinding.ShatterWorldChatBottomBinding
import com.ixbevia.coslove.mvp.chat.shatter.IEmojiPanel
import com.ixbevia.coslove.utils.kt.parseColor
import com.ixbevia.coslove.widget.EmojiEditTextView
import com.teltevia.autoxmlib.dsl.ShapeBuilder

class WorldEmojiPanelImpl : Shatter(), IEmojiPanel {

    private val binding: ShatterWorldChatBottomBinding?
        get() = getShatter<WorldBottomShatter>()?.binding

    override val emojiRecyclerView: RecyclerView? get() {
        return binding?.emojiList
    }

    override val editInputView: EmojiEditTextView? get() {
        return binding?.inputView?.binding?.inputEditView
    }

    override val emojiBtnLayout: LinearLayout? get() {
        return binding?.emojiBtnLayout
    }

    override val btnEmojiDelete: ImageView? get() {
        return binding?.btmEmojiDelete
    }

    override val btnEmojiSend: TextView? get() {
        return binding?.btnEmojiSend
    }

    /**
     * Null and "" both count as empty and pick the first branch of each when below; any other
     * text, even one space, picks the non-empty resources.
     */
    override fun updateEmojiBtnUI(text: CharSequence?) {
        val isEmpty = text.isNullOrEmpty()

        val delBtnResID = when (isEmpty) {
            true -> R.drawable.ic_world_emoji_delete2
            else -> R.drawable.ic_world_emoji_delete1
        }
        val sendTxtColor = when (isEmpty) {
            true -> "#E4E4FF".parseColor()
            else -> "#FFFFFF".parseColor()
        }
        val sendBtnColor = when (isEmpty) {
            true -> "#FFFFFF"
            else -> "#8E8DFF"
        }
        btnEmojiDelete?.setImageResource(delBtnResID)
        btnEmojiSend?.setTextColor(sendTxtColor)
        // A new shape with an 8f corner radius is built on every call and replaces the button's
        // previous background.
        btnEmojiSend?.background =
            ShapeBuilder().solid(sendBtnColor).corner(8f).build()
    }

    override fun sendMsg() {
        binding?.inputView?.sendMsgImpl()
    }
}
