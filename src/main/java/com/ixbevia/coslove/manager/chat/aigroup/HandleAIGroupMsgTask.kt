/*
 * Group-chat version of the message task. It fetches the sender role's profile, updates the avatar
 * and nickname, and sets the read, real-time and story flags. It then wraps the message in an
 * AiGroupMsgTask and queues it on the manager.
 */
package com.ixbevia.coslove.manager.chat.aigroup

import com.ixbevia.coslove.manager.SessionManager
import com.ixbevia.coslove.manager.chat.RoleInfoManager
import com.ixbevia.coslove.manager.chat.livechat.task.impl.AiGroupMsgTask
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.groupchat.IAIGroupChatAct
import com.ixbevia.coslove.utils.kt.currentActivity
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.optimus.OptimusTask

class HandleAIGroupMsgTask(private val msg: ChatMsgInfo, private val manager: AIGroupChatManager):OptimusTask() {
    override fun doTask() {
        RoleInfoManager.getRoleInfoFromHttp(msg.role){ roleInfo ->
            if (!roleInfo?.avatarUrl.isNullOrEmpty()&&msg.avatarUrl != roleInfo?.avatarUrl){
                //更新头像
                msg.avatarUrl = roleInfo?.avatarUrl
            }
            if(!roleInfo?.nickname.isNullOrEmpty()&&msg.nickname != roleInfo?.nickname){
                //更新昵称
                msg.nickname = roleInfo?.nickname
            }
            // Unlike single chat, isRead is always assigned. It is true only when a group chat
            // screen is in front with an empty or matching group session id; otherwise it is
            // false.
            msg.isRead = (currentActivity() as? IAIGroupChatAct)?.let { act -> act.sessionId.let{ it.isNullOrEmpty() || it == msg.aiGroupId } } ?: false
            msg.isRealTime = true
            // The session is looked up by group id rather than role, and a missing session falls
            // back through orDef.
            msg.isStory = SessionManager.getSession(msg.aiGroupId)?.isStory.orDef()
            AiGroupMsgTask(2).apply {
                this.msg = this@HandleAIGroupMsgTask.msg
                manager.putTaskInQueue(this)
            }
            // This is called inside the callback, so the next queued message waits for this
            // profile lookup.
            doNextTask()
        }
    }

    override fun finishTask() {

    }
}
