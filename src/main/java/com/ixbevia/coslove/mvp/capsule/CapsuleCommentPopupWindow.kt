/*
 * Shows a popup menu for one capsule comment with copy, delete-or-report and block actions. Each
 * tap dismisses the popup, then calls the callback the caller registered through the matching on*
 * setter.
 */
package com.ixbevia.coslove.mvp.capsule

import android.content.Context
import android.widget.TextView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.bean.CapsuleComment
import com.ixbevia.coslove.utils.kt.isMe
import razerdp.basepopup.BasePopupWindow

class CapsuleCommentPopupWindow(context: Context, val comment: CapsuleComment) : BasePopupWindow(context) {


    /**
     * Callbacks start null, so a tap before registration only dismisses.
     */
    private var copyListener: (() -> Unit)? = null
    private var deleteListener: (() -> Unit)? = null
    private var onReport: (() -> Unit)? = null
    private var onBlock: (() -> Unit)? = null

    init {
        setContentView(R.layout.pop_capsule_item)
        // 0x00 makes the popup background fully transparent.
        setBackgroundColor(0x00)

        findViewById<TextView>(R.id.tv_copy).setOnClickListener {
            dismiss()
            copyListener?.invoke()
        }
        val tvDelete = findViewById<TextView>(R.id.tv_delete)
        val tvBlock = findViewById<TextView>(R.id.tv_block)
        if (comment.userId.isMe()) {
            tvDelete.text = "删除"
        } else {
            tvDelete.text = "举报"
        }
        tvDelete.setOnClickListener {
            dismiss()
            // Ownership is checked again at click time: your own comment goes to delete, anyone
            // else's goes to report, matching the label set above.
            if (comment.userId.isMe()) {
                deleteListener?.invoke()
            } else {
                onReport?.invoke()
            }

        }
        tvBlock.setOnClickListener {
            dismiss()
            onBlock?.invoke()
        }
    }


    fun onCopy(block: () -> Unit) {
        this.copyListener = block
    }


    fun onDelete(block: () -> Unit) {
        this.deleteListener = block
    }

    fun onReport(block: () -> Unit) {
        // The property and this function share a name; this.onReport assigns the property.
        this.onReport = block
    }

    fun onBlock(block: () -> Unit) {
        this.onBlock = block
    }
}
