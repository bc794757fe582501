/*
 * Takes a JSONObject whose list array holds member entries. For each entry it stores refreshed
 * member info through CharacterManager and rewrites the avatar and nickname on that member's
 * messages through the interceptor's message DAO. After the whole list it emits one Unit
 * downstream, even when the list is empty.
 */
package com.ixbevia.coslove.manager.recovermsg

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.manager.db.CharacterManager
import com.ixbevia.coslove.manager.db.code.msgDao
import com.ixbevia.coslove.utils.KLog
import kotlinx.coroutines.flow.FlowCollector

class AvatarNicknameUpdateCollector<T>(
    val downstream: FlowCollector<Unit>,
    val interceptor: LiveMsgRecoverInterceptor
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val jsonObject = value as JSONObject
        val listArray = jsonObject.getJSONArray("list")
        listArray.forEach { msgJo ->
            (msgJo as? JSONObject)?.let { JOmsgJo ->
                val id = JOmsgJo.getString("memberId")
                val avatar = JOmsgJo.getString("avatar")
                val nick = JOmsgJo.getString("nickname")
                val isOff = JOmsgJo.getBooleanValue("isOfficial")

                val manInfo =
                    CharacterManager.parsPayLevelInfo(JOmsgJo).also {
                        it.sessionId = id
                        it.avatar = avatar
                        it.nickname = nick
                        it.isOfficial = isOff
                    }

                CharacterManager.insertReplace(manInfo)
                KLog.i(
                    "MsgRecover",
                    "恢复记录#消息列表头像呢称更新 memberId=$id avatar=$avatar nickname=$nick"
                )
                val msgDao = interceptor.msgDao()
                msgDao.updateAllAvatarAndNicknameByMemberId(id, nick, avatar)
            }
        }
        downstream.emit(Unit)
    }

}
