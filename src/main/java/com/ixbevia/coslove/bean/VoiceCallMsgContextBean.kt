package com.ixbevia.coslove.bean

/**
 * @desc: 通话消息bean
 */

data class VoiceCallMsgContextBean(
    var type: String? = null,//0=文本  1=语音
    var msgId: String? = null,//消息id
    var contentType: String? = null,//1=语音通话 2=角色消息
    var content: String? = null,//文本内容或语音的url
    var seconds: Int ?= 0,//语音的秒数
)
