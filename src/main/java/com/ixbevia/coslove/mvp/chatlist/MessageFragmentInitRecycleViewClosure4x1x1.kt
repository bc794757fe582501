/*
 * Runs an adapter edit at the captured position that flips the holder note's pinToTop and saves
 * the new value through the fragment's view model, keyed by the note's role.
 */
package com.ixbevia.coslove.mvp.chatlist

import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.manager.db.bean.MessageNote
import com.ixbevia.coslove.mvp.chatlist.holder.AbsMsgNoteHolder

internal class MessageFragmentInitRecycleViewClosure4x1x1(
    private val holder: BindingAdapter.BindingViewHolder,
    private val position: Int,
    private val info: MessageNote,
    private val fragment: MessageFragment,
) : () -> Unit {

    override fun invoke() {
        holder.adapter.edit(position) {
            // Toggle the pinned state and persist it
            val holderInfo = (it as AbsMsgNoteHolder).info
            // The new value is derived from the captured info, not from holderInfo: 0 becomes 1,
            // and any other value, such as 1 or 2, becomes 0.
            holderInfo.pinToTop = if (info.pinToTop == 0) {
                1
            } else {
                0
            }
            fragment.msgViewMode.updatePinToTop(info.role, holderInfo.pinToTop)
        }
    }
}
