package com.ixbevia.coslove.mvp.chat.shatter

import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

internal class AIChatBottomPanelShatterOnShowSendImageDialogClosure1x1(private val shatter: AIChatBottomPanelShatter) : (ChatMsgInfo) -> Unit {

    override fun invoke(it: ChatMsgInfo) {
        findRecycleViewShatter(shatter)?.adapter?.also { adapter ->
            adapter.add(it)
            // Every row up to the one before the new last item is refreshed after the append.
            adapter.notifyItemRangeChanged(0, adapter.items.lastIndex)
            findRecycleViewShatter(shatter)?.scrollToBottom()
        }
    }

    // Looks up the recycler view shatter in the cache of the manager that owns the given shatter
    private fun findRecycleViewShatter(shatter: Shatter): AIChatRecycleViewShatter? {
        // A shatter hosted in a fragment is looked up through the fragment's manager, otherwise
        // through the activity's manager.
        val shatterCache = if (shatter.fragment == null) {
            shatter.shatterManager?.shatterCache
        } else {
            shatter.shatterManagerFragment?.shatterCache
        } ?: return null
        val tag = AIChatRecycleViewShatter::class.java.simpleName
        val cached = shatterCache.getShatter(tag)
        // A cache hit, or a concrete class, returns straight away; the scan below only runs for
        // interfaces.
        if (cached != null || !AIChatRecycleViewShatter::class.java.isInterface) {
            return cached as? AIChatRecycleViewShatter
        }
        // An interface is not cached under its own name: take the first matching entry and cache it under the tag
        val entry = shatterCache.cacheMap.entries.firstOrNull { it.value is AIChatRecycleViewShatter? } ?: return null
        shatterCache.cacheMap[tag] = entry.value
        return entry.value as? AIChatRecycleViewShatter
    }
}
