package com.ixbevia.coslove.bean

/**
 * @desc: 发送心跳包
 */
data class VoiceCallHeartBeatBean(
    val id: String? = null,
    val msgId: String? = null,
    val path: String = "/cosplay/v1/voiceCall/ping"
)
