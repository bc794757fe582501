/*
 * Collects the parameters for sending a chat message through chained setters, each of which
 * returns the same instance. Unless msgId replaces it, the message id defaults to a random UUID.
 * onCallBack returns Unit, so it must end the chain; it stores the block that receives the
 * resulting ChatMsgInfo.
 */
package com.ixbevia.coslove.mvp.chat.comm

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import java.util.UUID

class SendMsgOpt {
    internal var role: String? = null
    internal var text: String? = null

    /**
     * Defaults to 0 when the currEnergyResidue setter is never called.
     */
    internal var currEnergyResidue = 0

    internal var msgId = UUID.randomUUID().toString()

    internal var isResend = false
    internal var callBackUI: ((info: ChatMsgInfo) -> Unit)? = null

    fun role(role: String): SendMsgOpt {
        this.role = role
        return this
    }

    fun text(text: String): SendMsgOpt {
        this.text = text
        return this
    }

    fun currEnergyResidue(currEnergyResidue: Int): SendMsgOpt {
        this.currEnergyResidue = currEnergyResidue
        return this
    }

    fun msgId(msgId: String): SendMsgOpt {
        this.msgId = msgId
        return this
    }

    fun isResend(isResend: Boolean): SendMsgOpt {
        this.isResend = isResend
        return this
    }

    fun onCallBack(block: (info: ChatMsgInfo) -> Unit) {
        this.callBackUI = block
    }

}
