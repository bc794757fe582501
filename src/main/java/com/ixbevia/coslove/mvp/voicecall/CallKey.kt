/*
 * Constant key names for voice call data; role equals the literal key used when navigating to
 * VoiceCallActivity.
 */
package com.ixbevia.coslove.mvp.voicecall

object CallKey {

    const val role = "role"

    const val callRoomId = "callRoomId"

    const val aiGroupId = "aiGroupId" // 群聊 id string

    const val nickname = "nickname"

    const val avatarUrl = "avatarUrl"

    const val badSignalMessage = "badSignalMessage" // 无网络链接情况

    const val refuseMessage = "refuseMessage" // 拒接的自定义消息

}
