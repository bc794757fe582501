/*
 * Pairs a required chat message with an event type, which defaults to -1, and a flag.
 */
package com.ixbevia.coslove.bean

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

data class StoryRoundEvent(
    var type: Int = -1,
    var msg: ChatMsgInfo,
    var isFromB: Boolean = false
)
