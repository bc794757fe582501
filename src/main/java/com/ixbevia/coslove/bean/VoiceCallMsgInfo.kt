package com.ixbevia.coslove.bean

/**
 * canStartNextRound defaults to true, so a message built without it never blocks the user from
 * speaking.
 */
data class VoiceCallMsgInfo (
    var msgId: String?,//编号
    var role: String?,  //角色
    var content: String?=null, //角色-文字便签
    var voiceUrl: String?=null, //角色-语音的url
    var seconds: String?=null, //语音时长
    var canStartNextRound:Boolean?=true,//回合是否结束，角色回答完毕用户方能采集声音，判断标志

)
