/*
 * Turns a parsed socket JSON message into a ChatMsgInfo by matching its data.contentType against a
 * list of per-type factories, with an unknown-type factory as the fallback. The list is filled
 * once in the object's init. parse, checkTimeOut and checkContentType all search that same list,
 * so a new type is recognised by all three only after it is registered there.
 */
package com.ixbevia.coslove.manager.chat.livechat.remote

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.manager.chat.msgfactory.AckMsgFactory
import com.ixbevia.coslove.manager.chat.msgfactory.AudioMsgFactory
import com.ixbevia.coslove.manager.chat.msgfactory.BubbleMsgFactory
import com.ixbevia.coslove.manager.chat.msgfactory.ConfirmMsgFactory
import com.ixbevia.coslove.manager.chat.msgfactory.DynamicMsgFactory
import com.ixbevia.coslove.manager.chat.msgfactory.HtmlMsgFactory
import com.ixbevia.coslove.manager.chat.msgfactory.IMessagePkgFactory
import com.ixbevia.coslove.manager.chat.msgfactory.ImageMsgFactory
import com.ixbevia.coslove.manager.chat.msgfactory.NotifyMsgFactory
import com.ixbevia.coslove.manager.chat.msgfactory.RedPacketMsgFactory
import com.ixbevia.coslove.manager.chat.msgfactory.RedPacketReceivedMsgFactory
import com.ixbevia.coslove.manager.chat.msgfactory.RevokeMsgFactory
import com.ixbevia.coslove.manager.chat.msgfactory.SendFailMsgFactory
import com.ixbevia.coslove.manager.chat.msgfactory.ShareMsgFactory
import com.ixbevia.coslove.manager.chat.msgfactory.TextMsgFactory
import com.ixbevia.coslove.manager.chat.msgfactory.UnKnowMsgFactory
import com.ixbevia.coslove.manager.chat.msgfactory.VideoMsgFactory
import com.ixbevia.coslove.manager.chat.msgfactory.VoiceCallPongMsgFactory
import com.ixbevia.coslove.manager.chat.msgfactory.VoiceCallRecordMsgFactory
import com.ixbevia.coslove.manager.chat.msgfactory.VoiceMsgFactory
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.orDef

object MessageParse {

    /** 工厂集合，后续有新增的修改类型都要在这里注册*/
    private val msgPkgFactoryList = mutableListOf<IMessagePkgFactory>()

    /** 未知格式消息*/
    private val unKnowMsgFactory = UnKnowMsgFactory()

    /**
     * Order matters only if two factories report the same message type, because every lookup uses
     * the first match.
     */
    init {
        addMessagePkgFactory(ConfirmMsgFactory())
        addMessagePkgFactory(AckMsgFactory())
        addMessagePkgFactory(RevokeMsgFactory())
        addMessagePkgFactory(SendFailMsgFactory())
        addMessagePkgFactory(TextMsgFactory())
        addMessagePkgFactory(ImageMsgFactory())
        addMessagePkgFactory(VoiceMsgFactory())
        addMessagePkgFactory(VideoMsgFactory())
        addMessagePkgFactory(AudioMsgFactory())
        addMessagePkgFactory(NotifyMsgFactory())
        addMessagePkgFactory(BubbleMsgFactory())
        addMessagePkgFactory(ShareMsgFactory())
        addMessagePkgFactory(VoiceCallRecordMsgFactory())
        addMessagePkgFactory(VoiceCallPongMsgFactory())
        addMessagePkgFactory(RedPacketMsgFactory())
        addMessagePkgFactory(RedPacketReceivedMsgFactory())
        addMessagePkgFactory(HtmlMsgFactory())
        addMessagePkgFactory(DynamicMsgFactory())
    }

    /**
     * This is private and called only from init, so the list does not change after the object is
     * first used.
     */
    private fun addMessagePkgFactory(messagePkgFactory: IMessagePkgFactory) {
        msgPkgFactoryList.add(messagePkgFactory)
    }

    /**
     * @param msgOb JSON.parseObject()出来的对象
     */
    fun parse(msgOb: JSONObject) : ChatMsgInfo? {
        // msgOb must carry a "data" object. A missing contentType reads as null and goes to the
        // unknown-type factory unless some registered factory reports null as its type.
        val contentType = msgOb.getJSONObject("data").getString("contentType")
        msgPkgFactoryList.firstOrNull {
            contentType == it.getMessageType()
        }?.apply {
            val msg = this.packMessage(msgOb)
            return msg
        } ?: run {
            KLog.i("CosSocketManager", "新消息打包完成 类型是 未知消息\n")
            return unKnowMsgFactory.packMessage(msgOb)
        }
    }

    /**
     * Returns the matched factory's own answer. For an unregistered or null type the safe call
     * yields null, and orDef turns that into its default Boolean.
     */
    fun checkTimeOut(contentType: String?): Boolean {
        return msgPkgFactoryList.firstOrNull {
            contentType == it.getMessageType()
        }?.checkTimeOut().orDef()
    }

    /**
     * unKnowMsgFactory is not in the list, so a type handled only by that fallback counts as
     * unsupported here.
     */
    fun checkContentType(contentType: String?) : Boolean {
        return msgPkgFactoryList.any {
            contentType == it.getMessageType()
        }
    }
}
