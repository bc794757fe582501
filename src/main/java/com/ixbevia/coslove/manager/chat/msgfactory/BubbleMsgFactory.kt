/*
 * TextMsgFactory variant for "bubble_text" messages, with checkTimeOut returning false.
 */
package com.ixbevia.coslove.manager.chat.msgfactory

class BubbleMsgFactory : TextMsgFactory() {

    override fun getMessageType(): String {
        return "bubble_text"
    }

    override fun checkTimeOut() = false

}
