/*
 * Builds the menu from a fixed layout and exposes two hooks. The caller registers its pin and
 * delete actions through onPinToTop and onDelete before the user can tap them.
 */
package com.ixbevia.coslove.mvp.chatlist

import android.content.Context
import android.widget.TextView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.manager.db.bean.MessageNote
import razerdp.basepopup.BasePopupWindow

/**
 * Long-press menu of a message list row: pin or unpin the conversation, or delete it.
 */
class MessagePopupWindow(context: Context, val note: MessageNote) : BasePopupWindow(context) {

    /**
     * Both listeners stay null until registered, so a tap with no listener does nothing.
     */
    private var pinToTopListener: (() -> Unit)? = null
    private var deleteListener: (() -> Unit)? = null

    init {
        setContentView(R.layout.pop_message_item)
        setBackgroundColor(0x00)

        val tvPinToTop = findViewById<TextView>(R.id.tvPinToTop)
        // A pinned conversation offers unpinning instead.
        tvPinToTop.text = if (note.pinToTop == 1) "取消置顶" else "置顶"
        tvPinToTop.setOnClickListener {
            dismiss()
            pinToTopListener?.invoke()
        }
        // Unlike pin, delete does not dismiss the menu here, so the registered action has to close
        // it.
        findViewById<TextView>(R.id.tvDelete).setOnClickListener {
            deleteListener?.invoke()
        }
    }

    fun onPinToTop(block: () -> Unit) {
        this.pinToTopListener = block
    }

    fun onDelete(block: () -> Unit) {
        this.deleteListener = block
    }
}
