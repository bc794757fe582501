/*
 * Defines an emoji input panel: its edit field, send and delete buttons, button layout and emoji
 * list, plus sendMsg and updateEmojiBtnUI, which takes the current text and may receive null.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixbevia.coslove.widget.EmojiEditTextView

interface IEmojiPanel {
    fun sendMsg()
    fun updateEmojiBtnUI(text: CharSequence?)

    val btnEmojiSend: TextView?
    val btnEmojiDelete: ImageView?
    val editInputView : EmojiEditTextView?
    val emojiBtnLayout: LinearLayout?
    val emojiRecyclerView: RecyclerView?
}
