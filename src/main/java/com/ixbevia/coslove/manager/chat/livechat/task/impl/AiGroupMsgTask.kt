/*
 * MsgTask routed to AIGroupChatManager, carrying an optional expectRole string.
 */
package com.ixbevia.coslove.manager.chat.livechat.task.impl

class AiGroupMsgTask(type: Int) : MsgTask(type) {
    var expectRole: String? = null
}
