/*
 * Mutable holder for a message ID, type and role, all nullable.
 */
package com.ixbevia.coslove.bean

class CreateCapsuleInfo {

    /**
     * 消息ID
     */
    var msgId: String? = null
    /**
     * 类型
     */
    var type: String? = null
    /**
     * 用户类型
     */
    var role: String? = null
}
