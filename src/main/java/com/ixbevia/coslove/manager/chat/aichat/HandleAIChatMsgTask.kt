/*
 * Processes one incoming AI chat message as a queued task. It fetches the sender role's profile
 * over HTTP on the IO dispatcher, copies any new avatar or nickname onto the message, and sets its
 * read, real-time and story flags. It then hands the message to the manager on the main scope. If
 * the lookup fails, the message is handed over unchanged. Either way, the next queued task starts
 * only after that hand-off.
 */
package com.ixbevia.coslove.manager.chat.aichat

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.manager.SessionManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.manager.db.bean.RoleInfo
import com.ixbevia.coslove.mvp.chat.IAIChatAct
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.asHttpDataFastJson
import com.ixbevia.coslove.utils.kt.checkCodeOnly
import com.ixbevia.coslove.utils.kt.currentActivity
import com.ixbevia.coslove.utils.kt.getHostApi
import com.ixbevia.coslove.utils.optimus.OptimusTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

class HandleAIChatMsgTask(private val msg: ChatMsgInfo,private val manager:AIChatSocketMsgManager):OptimusTask() {
    override fun doTask(){
        getHostApi().getRoleInfo(msg.role.orEmpty())
            .asHttpDataFastJson<JSONObject>()
            .checkCodeOnly()
            .map {
                val roleInfo = it.toJavaObject(RoleInfo::class.java)
                msg.apply {
                    // A field is overwritten only when the fetched value is non-empty and differs,
                    // so a blank profile never clears a known avatar or nickname.
                    if (!roleInfo?.avatarUrl.isNullOrEmpty()&&msg.avatarUrl != roleInfo?.avatarUrl){
                        //更新头像
                        msg.avatarUrl = roleInfo?.avatarUrl
                    }
                    if(!roleInfo?.nickname.isNullOrEmpty()&&msg.nickname != roleInfo?.nickname){
                        //更新昵称
                        msg.nickname = roleInfo?.nickname
                    }
                    // isRead is set only while an AI chat screen is in front: true when its
                    // session id is empty or equals the role. Otherwise the message keeps its
                    // previous value.
                    currentActivity().takeIf{ it is IAIChatAct}?.let {
                        val acSessionId = (it as IAIChatAct).getSessionID()
                        msg.isRead = acSessionId.isNullOrEmpty() || acSessionId == msg.role
                    }
                    msg.isRealTime = true
                    // The story flag is copied from the session keyed by role; with no session it
                    // stays as it was.
                    SessionManager.getSession(msg.role)?.run {
                        msg.isStory = isStory
                    }
                }
            }.flowOn(Dispatchers.IO_COS_LOVE)
            .map {
                // flowOn affects only the upstream steps, so this runs on the main scope.
                manager.handlerMsg(msg)
                doNextTask()
            }
            .catch {
                // the message is still handled when the role lookup fails
                manager.handlerMsg(msg)
                doNextTask()
            }.launchIn(MainScope())
    }
    override fun finishTask() {

    }
}
