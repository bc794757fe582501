/*
 * Handles share socket messages without producing a chat record. packMessage copies the fields of
 * data.content into a ShareVideoResult and posts it on the event bus under KEY_SHARE_VIDEO_RESULT.
 * It then returns null, so no ChatMsgInfo comes from this message.
 */
package com.ixbevia.coslove.manager.chat.msgfactory

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.ShareVideoResult
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.utils.kt.eventBus

class ShareMsgFactory : IMessagePkgFactory {
    override fun packMessage(msgOb: JSONObject): ChatMsgInfo? {
        val msgData = msgOb.getJSONObject("data")
        val msgCon = msgData.getJSONObject("content")
        // msgId is read from the top-level object, not from data. A missing content object leaves
        // every copied field null, but a missing data object is used without a null check.
        val msgId = msgOb.getString("msgId")
        val content = msgCon?.getString("content")
        val tips = msgCon?.getString("tips")
        val tipsTitle = msgCon?.getString("tipsTitle")
        val videoUrl = msgCon?.getString("videoUrl")
        val type = msgCon?.getString("type")
        ShareVideoResult().run {
            this.msgId = msgId
            this.content = content
            this.tips = tips
            this.videoUrl = videoUrl
            this.type = type
            this.tipsTitle = tipsTitle
            "KEY_SHARE_VIDEO_RESULT".eventBus(this)
        }
        return null
    }

    override fun getMessageType(): String {
        return "share"
    }

    override fun checkTimeOut(): Boolean {
        return false
    }
}
