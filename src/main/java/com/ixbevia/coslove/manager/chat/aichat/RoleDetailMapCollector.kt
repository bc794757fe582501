/*
 * Parses each JSON object into a RoleDetail and copies a changed avatar and nickname into the chat
 * message. It then records them with SessionManager and passes the detail on.
 */
package com.ixbevia.coslove.manager.chat.aichat

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.RoleDetail
import com.ixbevia.coslove.manager.SessionManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.coslove.utils.KLog
import kotlinx.coroutines.flow.FlowCollector

class RoleDetailMapCollector<T>(
    private val downstream: FlowCollector<RoleDetail>,
    private val msg: ChatMsgInfo
) : FlowCollector<JSONObject> {
    override suspend fun emit(value: JSONObject) {
        val jsonStr = value.toJSONString()
        // Gson is tried first. If it throws, the error is logged and FastJson parses the same
        // string, and a failure there is not caught.
        val roleDetail = try {
            GsonUtil.gson.fromJson(jsonStr, RoleDetail::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            KLog.i("fromJson", "gson 解析 crash = ${e.message}")
            JSON.parseObject(jsonStr, RoleDetail::class.java).apply {
                KLog.i("fromJson", "换成 FastJson 解析 = $this")
            }
        }

        // 用角色详情更新消息中的头像和昵称
        if (!roleDetail.avatarUrl.isNullOrEmpty() && msg.avatarUrl != roleDetail.avatarUrl) {
            msg.avatarUrl = roleDetail.avatarUrl
        }
        if (!roleDetail.nickname.isNullOrEmpty() && msg.nickname != roleDetail.nickname) {
            msg.nickname = roleDetail.nickname
        }
        // The stored values come from msg, so the session keeps the previous avatar or nickname
        // whenever the detail lacked one.
        SessionManager.putSessionInfo(msg.role, msg.avatarUrl, msg.nickname)
        downstream.emit(roleDetail)
    }

}
