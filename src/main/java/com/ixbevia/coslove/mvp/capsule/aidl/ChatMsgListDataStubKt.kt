/*
 * Extension functions carry a chat-message list in an Intent as a binder object instead of as
 * parcelled items. The reading side rebuilds the interface from that binder and asks it for the
 * list. Both calls must use the same key.
 */
@file:JvmName("ChatMsgListDataStubKt")

package com.ixbevia.coslove.mvp.capsule.aidl

import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

/**
 * putExtras merges the new Bundle into any existing extras, so a second call with the same key
 * replaces the earlier binder.
 */
fun Intent.putChatMsgInfoList(list: List<ChatMsgInfo>, key:String = "ChatNoteList") {
    putExtras(
        Bundle().apply {
            putBinder(
                key,
                ChatMsgListDataStub(list) as IBinder
            )
        })
}

fun Intent.getChatMSgInfoList(key:String = "ChatNoteList") : MutableList<ChatMsgInfo>{
    return IChatMsgListData.Stub.asInterface(
        extras?.getBinder(
            key
        )
    ).msgList.orEmpty() as MutableList<ChatMsgInfo>
}
