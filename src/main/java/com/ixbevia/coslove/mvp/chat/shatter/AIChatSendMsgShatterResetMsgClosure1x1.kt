/*
 * Handles the callback after a message reset: it stores the AI message id in ChatConst, then finds
 * the AIChatRecycleViewShatter in the activity-level or fragment-level shatter cache and asks it
 * to restore its draw and top sizes.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.base.shatter.ShatterCache
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chat.comm.ChatConst

// 查找已缓存的 Shatter；接口类型在缓存未命中时按类型遍历并回写缓存
private inline fun <reified T : Shatter> ShatterCache.getShatterByClass(): T? {
    val tag = T::class.java.simpleName
    // For an interface, a miss on its simple name falls back to scanning the cached values for the
    // first instance, which is then stored under that name.
    return if (T::class.java.isInterface) {
        val shatter = getShatter(tag)
        if (shatter != null) {
            shatter as? T
        } else {
            cacheMap.values
                    .firstOrNull { it is T }
                    ?.also { cacheMap[tag] = it } as? T
        }
    } else {
        // Concrete types are matched only by simple name, so a miss returns null.
        getShatter(tag) as? T
    }
}

//是重置消息后的回调
internal class AIChatSendMsgShatterResetMsgClosure1x1(
    private val aiMsgId: String?,
    private val owner: AIChatSendMsgShatter,
) : Function1<ChatMsgInfo, Unit> {

    override operator fun invoke(it: ChatMsgInfo) {
        ChatConst.currResetMsgId = aiMsgId ?: ""
        // A null fragment selects owner.shatterManager; otherwise the fragment's manager is
        // searched.
        val aiChatShatter: AIChatRecycleViewShatter? = if (owner.fragment == null) {
            owner.shatterManager?.shatterCache?.getShatterByClass<AIChatRecycleViewShatter>()
        } else {
            owner.shatterManagerFragment?.shatterCache?.getShatterByClass<AIChatRecycleViewShatter>()
        }
        aiChatShatter?.restoreDrawSizeTopSizeAfterSend()
    }
}
