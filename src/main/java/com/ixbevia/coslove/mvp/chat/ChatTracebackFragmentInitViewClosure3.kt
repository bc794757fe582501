package com.ixbevia.coslove.mvp.chat

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixbevia.coslove.utils.kt.dp2px

/**
 * Leaves room below the last message, so the newest messages can also be scrolled onto the
 * selection line; the room above comes from the placeholder rows put before the records.
 */
internal class ChatTracebackFragmentInitViewClosure3 : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // With an empty adapter this is -1, which no child position matches.
        val lastIndex = (parent.adapter?.itemCount ?: 0) - 1
        // Only the last row gets 315dp below it. Every other row is reset to 0 because decorations
        // are reused.
        outRect.bottom = if (position == lastIndex) 315.dp2px else 0
    }
}
