/*
 * Reports through a callback when the reset button should stay hidden, judged from the adapter's
 * chat messages and skipping any message whose state is 4 or 2.
 */
@file:JvmName("AIGroupUtilsKt")

package com.ixbevia.coslove.mvp.groupchat

import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chatlist.isTypeNewChapter
import com.ixbevia.coslove.mvp.chatlist.isTypeRestart
import com.ixbevia.coslove.utils.kt.isMe

/**
 * 是否显示重置按钮
 */
fun BindingAdapter.enableShowResetBtn(
    storyId: String?,
    callback: (() -> Unit),
) {
    var enable = true
    //聊天消息不含有我的信息,不显示重置按钮
    val localDataList = this.mutable.filterIsInstance<ChatMsgInfo>()
        .filter { it.fromUserId.isMe() }
        .filter { it.state != 4 }
        .filter { it.state != 2 }
    // With no qualifying message from me, which includes an empty list, the button is hidden.
    if (localDataList.isEmpty()) enable = false

    //有storyId时,倒序查找到新章节或重启消息为止,其间没有我的消息则不显示重置按钮
    if (!storyId.isNullOrEmpty()) {
        var hasMsgInfoMe = false
        // Scans from newest to oldest and stops at my message or at a new-chapter or restart
        // message. For example, oldest-to-newest [mine, restart, other] reaches restart before
        // mine, so the button is hidden.
        for (it in this.mutable.filterIsInstance<ChatMsgInfo>()
            .filter { it.state != 4 }
            .filter { it.state != 2 }
            .reversed()) {
            when {
                it.fromUserId.isMe() -> {
                    hasMsgInfoMe = true
                    break
                }

                isTypeNewChapter(it.chatMsgType) || isTypeRestart(it.chatMsgType) -> break
            }
        }
        if (!hasMsgInfoMe) enable = false
    }
    if (!enable) callback()
}

@JvmName("enableShowResetBtnOf")
fun enableShowResetBtn(adapter: BindingAdapter?, storyId: String?, callback: () -> Unit) {
    adapter?.enableShowResetBtn(storyId, callback)
}
