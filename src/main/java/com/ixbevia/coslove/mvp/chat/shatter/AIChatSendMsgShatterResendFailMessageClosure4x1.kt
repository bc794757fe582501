/*
 * Runs with a replacement message when a failed message is resent. It asks the view model to
 * delete the old chat note, marks the old entry with state 4, appends the new message to the
 * parent's adapter and scrolls down. It then restores the recycler shatter's draw sizes, found in
 * the activity's shatter cache when fragment is null, otherwise in the fragment's.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import com.ixbevia.coslove.base.shatter.ShatterCache
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chat.comm.ChatConst
import com.ixbevia.coslove.mvp.chat.comm.SendMsgOpt

class AIChatSendMsgShatterResendFailMessageClosure4x1(
    private val owner: AIChatSendMsgShatter,
    private val position: Int,
    private val data: ChatMsgInfo,
    private val sendMessage: SendMsgOpt,
) : (ChatMsgInfo) -> Unit {

    override fun invoke(p1: ChatMsgInfo) {
        // Entries already in state 4 are dropped, so isLast checks data against the last other
        // entry; e.g. [a, data, x(4)] gives true.
        val nodes = owner.parent?.adapter?.items?.filter { it.state != 4 }
        // The entry just before position, or an empty ChatMsgInfo when position is 0 or out of
        // range.
        val proData = owner.parent?.adapter?.items?.getOrNull(position - 1) ?: ChatMsgInfo()
        val isLast = nodes?.getOrNull(nodes.lastIndex) == data
        owner.msgOptViewModel.deleteChatNote(
            sendMessage.role, data, isLast, proData
        )
        data.state = 4
        owner.parent?.adapter?.let {
            ChatConst.isFirstInAIChat = false
            try {
                it.add(p1)
                // If adding or the range notification throws, the whole list is refreshed instead.
                it.notifyItemRangeChanged(0, it.items.lastIndex)
            } catch (_: Throwable) {
                owner.parent?.notifyDataSetChanged()
            }
            owner.parent?.scrollToBottom()
        }
        val chatManager = if (owner.fragment == null)
            owner.shatterManager?.shatterCache?.let { findRecycleViewShatter(it) }
        else owner.shatterManagerFragment?.shatterCache?.let { findRecycleViewShatter(it) }
        chatManager?.restoreDrawSizeTopSizeAfterSend()
    }

    // Looks the recycler shatter up by its class name; for interface types it falls back to the first
    // matching cache entry and caches it under that name.
    private fun findRecycleViewShatter(cache: ShatterCache): AIChatRecycleViewShatter? {
        val tag = AIChatRecycleViewShatter::class.java.simpleName
        if (!AIChatRecycleViewShatter::class.java.isInterface) {
            return cache.getShatter(tag) as? AIChatRecycleViewShatter
        }
        val cached = cache.getShatter(tag)
        if (cached != null) {
            return cached as? AIChatRecycleViewShatter
        }
        val entry = cache.cacheMap.entries.firstOrNull {
            it.value == null || it.value is AIChatRecycleViewShatter
        } ?: return null
        cache.cacheMap[tag] = entry.value
        return entry.value as? AIChatRecycleViewShatter
    }
}
