package com.ixbevia.coslove.mvp.chatlist

import com.ixbevia.coslove.base.adapter.getBindingAdapter
import com.ixbevia.coslove.manager.db.bean.MessageNote
import com.ixbevia.coslove.mvp.chatlist.holder.AbsMsgNoteHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Builds the list model for the changed note off the main thread, then replaces the row of the
 * same role in place; a role that is not listed yet is added at the top.
 */
internal class MessageFragmentOnStartUpdateMsgItemClosure1x1(
    private val fragment: MessageFragment,
    private val msg: MessageNote,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Built on the calling dispatcher before switching to the main thread.
        val model = msg.toAdapterModel()
        withContext(Dispatchers.Main) {
            // If the view is gone, the update is dropped.
            val adapter = fragment.binding?.recycleView?.getBindingAdapter() ?: return@withContext
            val position = adapter.mutable
                .filterIsInstance<AbsMsgNoteHolder>()
                .indexOfFirst { it.info.role == msg.role }
            // Only the first row with this role changes; a null role matches a row whose role is
            // null.
            if (position != -1) {
                adapter.notifyItemChanged(position, model, false)
            } else {
                adapter.addModel(0, model)
            }
        }
    }
}
