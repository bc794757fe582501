/*
 * Pairs each message page from the upstream flow with the ids of senders whose private or group
 * chat notes lack a nickname or avatar, and emits the page unchanged next to those ids. Both
 * database queries run again for every upstream page, inside collect.
 */
package com.ixbevia.coslove.mvp.live.chatworld

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.manager.db.bean.GroupChatNote
import com.ixbevia.coslove.manager.db.bean.PrivateChatNote
import com.ixbevia.coslove.manager.db.code.GroupChatRoomDb
import com.ixbevia.coslove.manager.db.code.PrivateChatRoomDb
import com.ixbevia.coslove.utils.KLog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WorldMsgViewModelGroupPageMsgInlinedMapClosure5(private val upstream: Flow<List<ChatMsgInfo>>) : Flow<Pair<List<ChatMsgInfo>, List<String>>> {
    override suspend fun collect(collector: FlowCollector<Pair<List<ChatMsgInfo>, List<String>>>) {
        upstream.collect {
            val privateChatMsgList: List<PrivateChatNote>? = PrivateChatRoomDb.dao().getChatListWhenAvatarOrNicknameNull()
            // Group notes are filtered again, so only notes with a null or empty nickname or
            // avatar add ids.
            val groupChatMsgList: List<GroupChatNote>? = GroupChatRoomDb.dao().getChatListWhenAvatarOrNicknameNull()?.filter {
                it.nickname.isNullOrEmpty() || it.avatarUrl.isNullOrEmpty()
            }
            val memberIds: ArrayList<String> = ArrayList()
            privateChatMsgList?.forEach {
                // The contains check keeps ids unique across both lists, so a sender found in
                // three notes is added once.
                if (!it.fromUserId.isNullOrEmpty() && !memberIds.contains(it.fromUserId)) {
                    memberIds.add(it.fromUserId ?: "")
                }
            }
            groupChatMsgList?.forEach {
                if (!it.fromUserId.isNullOrEmpty() && !memberIds.contains(it.fromUserId)) {
                    memberIds.add(it.fromUserId ?: "")
                }
            }
            KLog.i("WorldMsgViewModel", "需要更新头像 memberIds size =${memberIds.size}")
            collector.emit(Pair(it, memberIds))
        }
    }
}
