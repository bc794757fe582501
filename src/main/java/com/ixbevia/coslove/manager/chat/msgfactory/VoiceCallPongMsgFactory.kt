/*
 * Handles a voice-call heartbeat reply by posting the heartbeat event key with an empty payload
 * and returning null, so no chat record is created.
 */
package com.ixbevia.coslove.manager.chat.msgfactory

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.utils.kt.eventBus

class VoiceCallPongMsgFactory : IMessagePkgFactory{

    override fun checkTimeOut(): Boolean {
        return false
    }

    override fun getMessageType(): String {
        return "pong"
    }

    override fun packMessage(msgOb: JSONObject): ChatMsgInfo? {
        "KEY_VOICE_CALL_ON_HEART_BEAT".eventBus("")
        return null
    }

}
