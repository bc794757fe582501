package com.ixbevia.coslove.mvp.groupchat.shatter

import com.ixbevia.coslove.base.adapter.setModels
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chatlist.isTypeIntroduce
import com.ixbevia.coslove.mvp.chatlist.isTypeText
import com.ixbevia.coslove.mvp.groupchat.IAIGroupChatAct
import com.ixbevia.coslove.utils.kt.orDef

class AIGroupChatRecycleViewShatter : Shatter() {

    private var scrollToBottomWhenReqNextPager = false

    // 刷新时替换列表内容，否则把分页数据追加到列表中
    fun setData(isRefresh: Boolean, list: MutableList<ChatMsgInfo>) {
        // Takes a snapshot of the current items, keeping only ChatMsgInfo, before anything
        // changes. Non-message rows are ignored in every comparison below.
        val currentList = adapter.mutable.mapNotNull { it as? ChatMsgInfo }.toMutableList()
        if (isRefresh) {
            val firstItem = currentList.getOrNull(0)
            if (currentList.size == 0) {
                binding.recycleView.setModels(list)
            } else {
                // On refresh, an existing introduce item stays pinned at position 0 and the new
                // list goes after it. For example, [intro, a, b] refreshed with [c, d] becomes
                // [intro, c, d].
                if (isTypeIntroduce(firstItem?.chatMsgType)) {
                    val realList = mutableListOf<ChatMsgInfo>()
                    firstItem?.let {
                        realList.add(it)
                    }
                    realList.addAll(list)
                    binding.recycleView.setModels(realList)
                } else {
                    binding.recycleView.setModels(list)
                }
            }

            // Capsule loading runs once. The flag is cleared before the load starts, so a later
            // refresh takes the else branch instead.
            if ((this@AIGroupChatRecycleViewShatter.activity as? IAIGroupChatAct)?.needLoadCapsule.orDef()) {
                (this@AIGroupChatRecycleViewShatter.activity as? IAIGroupChatAct)?.needLoadCapsule =
                    false
                var aiGroupId: String? = this.getSaveData("capsuleId") as String?
                var txt: String? = this.getSaveData("capsuleTitle") as String?
                val splits = if (fragment == null) {
                    shatterManager?.getShatter(AIGroupCapsuleShatter::class.java)
                } else {
                    shatterManagerFragment?.getShatter(AIGroupCapsuleShatter::class.java)
                }
                splits?.startLoadCapsule(aiGroupId, txt)
            } else {
                // If the refreshed list has no text message (only prompt messages), the group chat
                // is requested from the network.
                if (list.indexOfFirst { isTypeText(it.chatMsgType) } == -1) {
                    // 全部都是 提示消息 的时候，加載網絡
                    val aiGroupId = this.getSaveData("aiGroupId") as String?
                    msgViewModel.startGroupChat(aiGroupId)
                }
            }

            val bottomShatter = if (fragment == null) {
                shatterManager?.getShatter(AIGroupBottomShatter::class.java)
            } else {
                shatterManagerFragment?.getShatter(AIGroupBottomShatter::class.java)
            }
            // Sending is re-enabled after every refresh, whichever branch ran above.
            bottomShatter?.updateEnableSendMsg(true)
            this.scrollToBottom()
        } else {
            val firstItem = currentList.getOrNull(0)
            try {
                // 新数据最后一条与当前第一条文本消息相同时去掉
                val title = list.getOrNull(list.lastIndex)
                // A page's last item is dropped when its non-empty id matches the first text
                // message already shown, so the overlap is not listed twice.
                if (!title?.chatMsgId.isNullOrEmpty() && title?.chatMsgId == currentList.filter {
                        isTypeText(
                            it.chatMsgType
                        )
                    }.getOrNull(0)?.chatMsgId) {
                    list.removeAt(list.lastIndex)
                }
            } catch (_: Throwable) {

            }
            // Older pages go in at index 1 behind the introduce item, otherwise at index 0. A
            // single-item page whose content matches the adjacent shown message is skipped, and
            // nothing after it runs.
            if (isTypeIntroduce(firstItem?.chatMsgType)) {
                if (list.size == 1) {
                    val msg2 = list.getOrNull(0)
                    val msg1 = currentList.getOrNull(1)
                    if (msg2?.content == msg1?.content) {
                        return
                    }
                }
                adapter.addModels(list, index = 1)
            } else {
                if (list.size == 1) {
                    val msg2 = list.getOrNull(0)
                    val msg1 = currentList.getOrNull(0)
                    if (msg2?.content == msg1?.content) {
                        return
                    }
                }
                adapter.addModels(list, index = 0)
            }
            // This flag is one-shot. It is cleared before scrolling, so only the next page load
            // scrolls to the bottom.
            if (scrollToBottomWhenReqNextPager) {
                scrollToBottomWhenReqNextPager = false
                this.scrollToBottom()
                val aiGroupId = this.getSaveData("aiGroupId") as String?

                val currenList = adapter.mutable.mapNotNull { it as? ChatMsgInfo }.toMutableList()
                if (currenList.size > 0) {
                    msgViewModel.updateMsgItemInfo(aiGroupId, list.last())
                }
            }
        }
    }
}
