/*
 * Base for the message tasks: a numeric type with TYPE_ constants for receive, send, update and
 * narration, plus the ChatMsgInfo, an extra map and a resend flag; uid comes from AbstractTask at
 * creation.
 */
package com.ixbevia.coslove.manager.chat.livechat.task.impl

import com.ixbevia.coslove.manager.chat.livechat.task.AbstractTask
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

open class MsgTask(var type: Int) : AbstractTask() {

    var msg: ChatMsgInfo? = null

    //扩展字段
    var exitMap: HashMap<String, Any>? = null
    var isReSend: Boolean = false

    override fun toString(): String {
        return "Msg type:$type msg:$msg"
    }

    companion object {
        const val TYPE_RECEIVE = 2 // 接收
        const val TYPE_SEND = 3 //发送
        const val TYPE_UP_DATA = 4 //更新
        const val TYPE_NARRATION = 5 //旁白
    }
}
