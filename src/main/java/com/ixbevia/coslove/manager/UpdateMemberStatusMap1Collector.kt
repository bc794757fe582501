/*
 * Treats each upstream value as a JSONObject, stores its isMember flag in KvModel under its
 * memberId, and saves a character record parsed from the same object with sessionId, avatar and
 * nickname taken from it. Only then does it emit one Unit downstream, so later stages run after
 * both writes.
 */
package com.ixbevia.coslove.manager

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.manager.db.CharacterManager
import com.ixbevia.coslove.manager.db.updateIntimacyNoteAndMsg
import com.ixbevia.coslove.utils.KLog
import kotlinx.coroutines.flow.FlowCollector

/**
 * 更新会员状态并保存用户信息
 */
class UpdateMemberStatusMap1Collector<T>(
    private val thisUnsafeFlow: FlowCollector<Unit>
): FlowCollector<T> {
    override suspend fun emit(value: T) {
        val userBean = value as JSONObject
        KLog.i("UserMemberManager","用户信息=$userBean")
        val memberId = userBean.getString("memberId")
        val status = userBean.getBooleanValue("isMember")
        // Only true members trigger updateIntimacyNoteAndMsg, but the flag on the next line is
        // stored in both cases.
        if (status) {
            memberId.updateIntimacyNoteAndMsg()
        }
        KvModel.isMember.set(memberId, status)

        val url = userBean.getString("avatarUrl")
        val nickname = userBean.getString("nickname")
        CharacterManager.parsPayLevelInfo(userBean).apply {
            sessionId = memberId
            avatar = url
            this.nickname = nickname
            CharacterManager.insertReplace(this)
        }
        thisUnsafeFlow.emit(Unit)
    }
}
