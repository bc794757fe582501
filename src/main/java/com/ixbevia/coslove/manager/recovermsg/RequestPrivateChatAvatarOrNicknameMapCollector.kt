/*
 * Writes one response of member profiles to local storage. For each JSONObject in its "list"
 * array, it builds a record with CharacterManager.parsPayLevelInfo, overwrites the id, avatar,
 * nickname and official flag, and saves the record. It then rewrites the avatar and nickname on
 * that member's private chat rows.
 */
package com.ixbevia.coslove.manager.recovermsg

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.manager.db.CharacterManager
import com.ixbevia.coslove.manager.db.code.PrivateChatRoomDb
import com.ixbevia.coslove.utils.KLog
import kotlinx.coroutines.flow.FlowCollector

class RequestPrivateChatAvatarOrNicknameMapCollector(private val downstream: FlowCollector<Unit>): FlowCollector<JSONObject> {
  public override suspend fun emit(`value`: JSONObject) {
    // The response must contain a "list" array, because list.size is read with no null check.
    val list = value.getJSONArray("list")
    for (i in 0 ..< list.size)  {
      val any = list.get(i)
      // Null entries and entries that are not objects are skipped without logging.
      if(any != null && any is JSONObject) {
        val memberId = any.getString("memberId")
        val avatar = any.getString("avatar")
        val nickname = any.getString("nickname")
        val isOfficial = any.getBooleanValue("isOfficial")
        val info = CharacterManager.parsPayLevelInfo(any)
        info.sessionId = memberId
        info.avatar = avatar
        info.nickname = nickname
        info.isOfficial = isOfficial
        CharacterManager.insertReplace(info)
        KLog.i("MsgRecover","恢复记录#头像呢称更新 memberId=${memberId} avatar=${avatar} nickname=${nickname}")
        // The first parameter keeps its default value
        PrivateChatRoomDb.dao().updateAllAvatarAndNickname(fromUid = memberId, nickname = nickname, avatar = avatar)
      }
    }
    // A single Unit is emitted only after the whole list has been stored, so downstream sees
    // completion rather than data.
    downstream.emit(Unit)
  }
}
