/*
 * Handles a lost network connection. It looks up the chat list shatter in the cache of the hosting
 * fragment, or of the activity when there is no fragment. It hides that list's input item, passing
 * a callback that refreshes the list. Then it has the view model check the state of messages still
 * being sent.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import com.ixbevia.coslove.base.shatter.ShatterCache

class AINetWorkChangeHandler : BaseChatShatter(), INetWorkChangeHandler {

    private fun findRecycleView(shatterCache: ShatterCache): AIChatRecycleViewShatter? {
        val customKey: String = AIChatRecycleViewShatter::class.java.simpleName
        var value = shatterCache.getShatter(customKey)
        // The fallback runs only when the type is an interface and nothing is stored under its
        // simple name. The first match found is cached under that name for later lookups.
        if (AIChatRecycleViewShatter::class.java.isInterface && value == null){
            val cache = shatterCache.cacheMap
            //如果是接口,查找接口实现类
            val entry = cache.entries.firstOrNull { item ->
                item.value is AIChatRecycleViewShatter
            }
            entry?.also {
                value = it.value
                shatterCache.cacheMap[customKey] = it.value
            } ?: return null
        }
        return value as? AIChatRecycleViewShatter
    }

    private fun getParent(): AIChatRecycleViewShatter?{
        return if (fragment == null) {
            shatterManager?.shatterCache?.let {
                findRecycleView(it)
            }
        } else {
            shatterManagerFragment?.shatterCache?.let {
                findRecycleView(it)
            }
        }
    }

    override fun onDisconnected() {
        getParent()?.apply {
            adapter?.hideInputItem {
                getParent()?.notifyDataSetChanged()
            }
        }
        msgOptViewModel.checkSendingMsgState()
    }
}
