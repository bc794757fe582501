package com.ixbevia.coslove.bean

/**
 * A cover message of a memory capsule, as sent to the create request.
 */
class CreateCapsuleApiInfo {
    /**
     * 消息ID
     */
    var msgId: String? = null
    var content: String? = null

    /**
     * text / image / voice / video_chat / unknow
     */
    var contentType: String? = null

    /**
     * "user" or "role"
     */
    var type: String? = null

    /**
     * 发送方角色，用户自己发的消息为 null
     */
    var role: String? = null

    /**
     * 语音时长
     */
    var seconds: Int = 0
}
