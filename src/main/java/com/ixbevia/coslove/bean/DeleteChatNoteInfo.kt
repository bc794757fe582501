/*
 * Holds one chat message's id, sender flag and content, and toString renders it as fastjson JSON.
 */
package com.ixbevia.coslove.bean

import com.alibaba.fastjson.JSON

class DeleteChatNoteInfo {
    var msgId: String? = null //消息id
    var isUserSend: Int = 0 //是否用户发送
    var content:String?=null
    override fun toString(): String {
        return JSON.toJSONString(this)
    }
}
