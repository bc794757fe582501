package com.ixbevia.coslove.mvp.chat.shatter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixbevia.coslove.utils.kt.dp2px

/**
 * Spacing of the chat list: a gap above the first message and below the last one, so neither sits
 * against the top bar or the input bar. Recomputed when the adapter invalidates its decorations
 * after an insert.
 */
internal class AIChatRecycleViewShatterInitViewClosure : RecyclerView.ItemDecoration() {
    /**
     * With one item, position 0 is also lastIndex, so that single row gets both the 10dp top gap
     * and the 20dp bottom gap.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val lastIndex = (parent.adapter?.itemCount ?: 0) - 1
        outRect.top = if (position == 0) 10.dp2px else 0
        outRect.bottom = if (position == lastIndex) 20.dp2px else 0
    }
}
