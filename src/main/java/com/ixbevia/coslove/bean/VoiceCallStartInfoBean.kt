/*
 * Start data for a voice call: free minutes, status and an optional voice role.
 */
package com.ixbevia.coslove.bean

data class VoiceCallStartInfoBean(
    val freeMinutes: Int = 0,
    val status: Int = 1,//语音通话状态
    val callRole: String?= null,// 自定义设定的声音角色
)
