package com.ixbevia.coslove.bean

//语音通话实体
data class CreateVoiceCallBean(
    val id: String? = null,
    val refuseMessage: RefuseMessage?=null,
    val badSignalMessage: BadSignalMessage?=null,

    val role: String? = null,       //角色关键字
    val nickname: String? = null,   //角色昵称
    val avatarUrl: String? = null,  //角色头像
    val background: String? = null  //角色背景图
)
