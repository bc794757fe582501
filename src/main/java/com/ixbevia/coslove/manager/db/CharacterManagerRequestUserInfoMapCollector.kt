/*
 * Converts a user-info JSONObject into a CharacterInfo, stores it and emits it downstream. The
 * steps run in order: log, build from pay-level info, overwrite the identity fields, persist
 * through CharacterManager, update the current user's avatar frame when memberId is theirs, then
 * emit.
 */
package com.ixbevia.coslove.manager.db

import android.util.Log
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.db.bean.CharacterInfo
import com.ixbevia.coslove.utils.kt.isMe
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class CharacterManagerRequestUserInfoMapCollector(
    private val downstream: FlowCollector<CharacterInfo>,
    private val memberId: String
) : FlowCollector<JSONObject> {
    override suspend fun emit(value: JSONObject) {
        value.let { userInfo ->
            Log.i("LiveChatManager", "用户信息请求（头像昵称等）：${userInfo}")

            val avate = userInfo.getString("avatar")
            val nickName = userInfo.getString("nickname")
            val isOfficial = userInfo.getBooleanValue("isOfficial")

            // parsPayLevelInfo builds the object, and the assignments after it override any
            // avatar, nickname or official flag it set. Setting sessionId ties the record to
            // memberId.
            CharacterManager.parsPayLevelInfo(userInfo).apply {
                this.sessionId = memberId
                this.avatar = avate
                this.nickname = nickName
                this.isOfficial = isOfficial
            }
        }.apply {
            CharacterManager.insertReplaceSync(this, false)
            if (memberId.isMe()) {
                UserManager.getInstance()
                    .saveAvatarFrame(this.circleIcon, this.squareIcon )
            }
        }.let {
            downstream.emit(it)
        }
    }
}
