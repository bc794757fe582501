/*
 * Applies one page of member profiles to local storage. For each JSONObject in the list array, it
 * stores character info carrying the fetched avatar and nickname. It then rewrites that member's
 * avatar and nickname on stored group and private chat messages, and finally emits a single Unit.
 */
package com.ixbevia.coslove.mvp.live.chatworld

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.manager.db.CharacterManager
import com.ixbevia.coslove.manager.db.code.GroupChatRoomDb
import com.ixbevia.coslove.manager.db.code.PrivateChatRoomDb
import com.ixbevia.coslove.utils.KLog
import kotlinx.coroutines.flow.FlowCollector

class AvatarNicknameMapCollector(
    private val downstream: FlowCollector<Unit>
) : FlowCollector<JSONObject> {

    override suspend fun emit(value: JSONObject) {
        val array = value.getJSONArray("list")
        for (i in 0 until array.size) {
            val obj = array.get(i)
            // Entries of list that aren't a JSONObject are skipped without any update.
            if (obj is JSONObject) {
                val memberId = obj.getString("memberId")
                val avatar = obj.getString("avatar")
                val nickname = obj.getString("nickname")
                // parsPayLevelInfo builds the record from obj. Its sessionId, avatar and nickname
                // are then overwritten before insertReplace stores it.
                val result = CharacterManager.parsPayLevelInfo(obj)
                result.sessionId = memberId
                result.avatar = avatar
                result.nickname = nickname
                CharacterManager.insertReplace(result)
                KLog.i("WorldMsgViewModel", "翻页->头像呢称更新 memberId=$memberId avatar=$avatar nickname=$nickname")
                GroupChatRoomDb.dao().updateAllAvatarAndNickname(fromUid = memberId, nickname = nickname, avatar = avatar)
                PrivateChatRoomDb.dao().updateAllAvatarAndNickname(fromUid = memberId, nickname = nickname, avatar = avatar)
            }
        }
        // Unit is emitted once per page, after every entry, even when list is empty.
        downstream.emit(Unit)
    }

}
