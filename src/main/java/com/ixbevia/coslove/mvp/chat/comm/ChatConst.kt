/*
 * Holds mutable chat state for the whole process in a singleton, starting from empty, zero, false
 * or negative values.
 */
package com.ixbevia.coslove.mvp.chat.comm

object ChatConst {
    var currResetMsgId = ""
    var currChatModeResetMsgId = ""
    var currChatMode = -2

    var currChatModePosition = -1
    var currChatModeClickPosition = -1

    var isFirstInAIChat = true

    var totalUnReadNum = 0

    var selectCount = 0

    var showVoiceCallRecordOptKey: String? = null

    var chatMode = ChatMode.Normal.mode

    var enableLongPushMode = false
}
