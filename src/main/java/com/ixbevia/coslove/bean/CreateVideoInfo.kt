package com.ixbevia.coslove.bean

/**
 * One chat message sent to the video creation request.
 */
class CreateVideoInfo {
    /**
     * 1 = 用户发送, 2 = 角色发送
     */
    var type: Int = 0
    var content: String? = null

    /**
     * "text" or "voice"
     */
    var contentType: String? = null
}
