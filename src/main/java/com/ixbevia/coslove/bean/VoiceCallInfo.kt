package com.ixbevia.coslove.bean

/**
 * @desc: 语音通话信息
 */

data class VoiceCallInfo(
    var avatarUrl: String? = null,//	头像
    var background: String? = null,//	通话背景图
    var nickname: String? = null,//	昵称
    var role: String? = null,//	角色
    var roleId: String? = null,//	角色id
    var roomId: String? = null,//	房间号
    var appId: String? = null,//声网appId
    var token: String? = null//声网token
)
