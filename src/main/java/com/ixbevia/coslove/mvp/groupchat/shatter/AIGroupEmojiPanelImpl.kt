/*
 * Supplies the emoji panel's views and send action by borrowing them from the
 * AIGroupBottomShatter's binding. It looks that shatter up through the activity-level or
 * fragment-level shatter manager, depending on whether fragment is null. Each view property
 * repeats this lookup on every read, so a view is null whenever the lookup or the binding is null.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.databinding.ShatterAiGroupChatBottomBinding
import com.ixbevia.coslove.mvp.chat.shatter.IEmojiPanel
import com.ixbevia.coslove.utils.kt.parseColor
import com.ixbevia.coslove.widget.EmojiEditTextView
import com.teltevia.autoxmlib.dsl.ShapeBuilder

open class AIGroupEmojiPanelImpl : Shatter(), IEmojiPanel {

    fun getBinding_2(): ShatterAiGroupChatBottomBinding? {
        // The manager is chosen on every call, so the same code works whether the panel is hosted
        // in an activity or in a fragment.
        val shatter = if (fragment == null) {
            shatterManager?.inject<AIGroupBottomShatter>()
        } else {
            shatterManagerFragment?.inject<AIGroupBottomShatter>()
        }
        return shatter?.binding
    }

    override val emojiRecyclerView: RecyclerView?
        get() = getBinding_2()?.emojiList

    override val editInputView: EmojiEditTextView?
        get() = getBinding_2()?.inputEditView

    override val emojiBtnLayout: LinearLayout?
        get() = getBinding_2()?.emojiBtnLayout

    override val btnEmojiDelete: ImageView?
        get() = getBinding_2()?.btmEmojiDelete

    override val btnEmojiSend: TextView?
        get() = getBinding_2()?.btnEmojiSend

    override fun updateEmojiBtnUI(text: CharSequence?) {
        //更新删除和发送按钮UI
        val isEmpty = text.isNullOrEmpty()
        // Null and "" both count as empty, so the dimmed delete icon shows when there is no text;
        // one typed character switches to the active icon.
        val deleteIcon = if(isEmpty) R.drawable.ic_emoji_delete2 else R.drawable.ic_emoji_delete1
        val tColor = (if(isEmpty) "#4DFFFFFF" else "#FFFFFF").parseColor()  // 空状态使用半透明白色，非空状态使用白色
        val bColor = if(isEmpty) "#1F1649" else "#8E8DFF"  // 空状态使用深色背景，非空状态使用紫色背景
        btnEmojiDelete?.setImageResource(deleteIcon)
        btnEmojiSend?.setTextColor(tColor)
        // A new rounded shape with a corner of 8f is built on each call, not cached.
        btnEmojiSend?.background = ShapeBuilder().solid(bColor).corner(8f).build()
    }

    override fun sendMsg() {
        val shatter = if (fragment == null) {
            shatterManager?.inject<AIGroupBottomShatter>()
        } else {
            shatterManagerFragment?.inject<AIGroupBottomShatter>()
        }
        // This does nothing when the bottom shatter is not found, so a send tap is dropped
        // silently.
        if(shatter != null) shatter.onSendMsg()
    }
}
