/*
 * Handles a profile list response. Each JSONObject in its "list" array becomes a character record
 * with memberId, avatar, nickname and official flag, which is saved through CharacterManager. The
 * same nickname and avatar are then written to every group and private chat row from that memberId
 * inside one database transaction. Unit is emitted once per response as a completion signal.
 */
package com.ixbevia.coslove.mvp.chatlist.service

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.manager.db.CharacterManager
import com.ixbevia.coslove.manager.db.code.CosLoveRoomDb
import com.ixbevia.coslove.manager.db.code.GroupChatRoomDb
import com.ixbevia.coslove.manager.db.code.PrivateChatRoomDb
import com.ixbevia.coslove.utils.KLog

import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST", "ObjectLiteralToLambda")
class UpdateLiveMapCollector<T>(
    private val unsafeFlow: FlowCollector<T>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        value as JSONObject
        // If the "list" key is missing this is null, and iterating it throws.
        val list = value.getJSONArray("list")
        val updateList = mutableListOf<Triple<String, String, String>>()
        for (obj in list) {
            // Entries that are not objects, such as nulls or strings, are skipped without error.
            if (obj != null && obj is JSONObject) {
                val memberId = obj.getString("memberId")
                val avatar = obj.getString("avatar")
                val nickname = obj.getString("nickname")
                val isOfficial = obj.getBooleanValue("isOfficial")
                val momentUserInfo = CharacterManager.parsPayLevelInfo(obj).apply {
                    sessionId = memberId
                    this.avatar = avatar
                    this.nickname = nickname
                    this.isOfficial = isOfficial
                }
                CharacterManager.insertReplace(momentUserInfo)
                updateList += Triple(memberId, nickname, avatar)
            }
        }
        if (updateList.isNotEmpty()) {
            KLog.i(
                "MsgHistoryManager",
                "批量更新头像和昵称，共 ${updateList.size} 条记录"
            )
            // The group and private updates run in one transaction; for 3 members that is 6
            // updates.
            CosLoveRoomDb.database.runInTransaction {
                updateList.forEach { (memberId, nickname, avatar) ->
                    GroupChatRoomDb.dao().updateAllAvatarAndNickname(
                        fromUid = memberId, nickname = nickname, avatar = avatar
                    )
                    PrivateChatRoomDb.dao().updateAllAvatarAndNickname(
                        fromUid = memberId, nickname = nickname, avatar = avatar
                    )
                }
            }
        }
        // This is emitted even when the list is empty, so downstream always gets one signal per
        // response.
        unsafeFlow.emit(Unit as T)
    }
}
