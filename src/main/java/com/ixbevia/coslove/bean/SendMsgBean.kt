package com.ixbevia.coslove.bean

import java.io.Serializable

/**
 * @param role 所选角色id
 * @param msgId 会话id
 * @param content 发送的文本或多模态消息内容|撤回的消息id
 * @param isResend 是否重新发送消息，false:用户发送的消息 true:重新发送消息
 * @param isBacktrack 是否回溯消息，false:发送文本消息 true:撤回文本消息
 */
data class SendMsgBean(
    var role: String,
    var msgId: String,
    var content: String? = null,
    var isResend: Boolean = false,
    var isBacktrack: Boolean = false,
    var theaterId: String? = null,
    var path: String = "/cosplay/v1/chat",
) : Serializable
