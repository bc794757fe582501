/*
 * Handles the callback after a message is sent: it adds the message to the parent's adapter, runs
 * the tutorial check with the sent text, scrolls to the bottom, hides the first notice and asks
 * the AIChatRecycleViewShatter to restore its sizes.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.base.shatter.ShatterCache
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chat.comm.ChatConst

// 查找已缓存的 Shatter；接口类型在缓存未命中时按类型遍历并回写缓存
private inline fun <reified T : Shatter> ShatterCache.getShatterByClass(): T? {
    val tag = T::class.java.simpleName
    return if (T::class.java.isInterface) {
        val shatter = getShatter(tag)
        if (shatter != null) {
            shatter as? T
        } else {
            // On a miss for an interface, the first matching cached value is written back under
            // the interface's simple name so later lookups hit directly.
            cacheMap.values
                    .firstOrNull { it is T }
                    ?.also { cacheMap[tag] = it } as? T
        }
    } else {
        getShatter(tag) as? T
    }
}

//是发消息后的回调
internal class AIChatSendMsgShatterSendMessageClosure1x1(
    private val owner: AIChatSendMsgShatter,
    private val text: String,
) : Function1<ChatMsgInfo, Unit> {

    override operator fun invoke(it: ChatMsgInfo) {
        // With no parent or adapter the callback returns at once, and the first-visit flag is left
        // unchanged.
        val parentNonNull = owner.parent ?: return
        val chatAdapter = parentNonNull.adapter ?: return

        ChatConst.isFirstInAIChat = false

        // If adding the message or the tutorial check throws, the error is printed and the whole
        // list is refreshed instead.
        runCatching {
            chatAdapter.add(it)
            owner.checkAddChatTutorialMsg(chatAdapter, text)
        }.onFailure { e ->
            e.printStackTrace()
            owner.parent?.notifyDataSetChanged()
        }

        // Scrolling and the remaining steps run whether or not the add succeeded.
        owner.parent?.scrollToBottom()

        owner.triggerHideFirstNotice()

        // A null fragment means the activity-level manager's cache is searched.
        val aiChatShatter: AIChatRecycleViewShatter? = if (owner.fragment == null) {
            owner.shatterManager?.shatterCache?.getShatterByClass<AIChatRecycleViewShatter>()
        } else {
            owner.shatterManagerFragment?.shatterCache?.getShatterByClass<AIChatRecycleViewShatter>()
        }
        aiChatShatter?.restoreDrawSizeTopSizeAfterSend()
    }
}
