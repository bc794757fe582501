/*
 * Maps one page of the recovery response to chat notes. The paging token goes onto the shared
 * interceptor, and each JSONObject entry of privateMsgList becomes a PrivateChatNote for the
 * current member. Voice and image entries also get a local cache path. Unsupported content types
 * are rewritten as text, and the whole page is emitted as a single list.
 */
package com.ixbevia.coslove.manager.recovermsg

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.chat.toMsgType
import com.ixbevia.coslove.manager.chat.livechat.remote.MessageParse
import com.ixbevia.coslove.manager.db.bean.PrivateChatNote
import com.ixbevia.coslove.manager.db.bean.QuoteInfo
import com.ixbevia.coslove.manager.db.bean.RedPacketInfo
import com.ixbevia.coslove.mvp.chatlist.isTypeImage
import com.ixbevia.coslove.mvp.chatlist.isTypeVoice
import com.ixbevia.coslove.utils.AppDirUtils
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.SandboxChild
import com.ixbevia.coslove.utils.kt.getFileExtensionFromUrl
import com.ixbevia.coslove.utils.kt.md5

import java.io.File

import kotlinx.coroutines.flow.FlowCollector

class MapToNotesCollector(
    private val downstream: FlowCollector<List<PrivateChatNote>>,
    private val interceptor: LiveMsgRecoverInterceptor
) : FlowCollector<JSONObject> {

    override suspend fun emit(value: JSONObject) {
        val privateMsgLst = mutableListOf<PrivateChatNote>()
        value.let {
            // The token is stored before parsing, so the interceptor holds the next page's token
            // even when this page has no entries; fastjson gives null when the key is absent.
            interceptor.liveNextToken = it.getString("nextToken")
            KLog.i("MsgRecover", "liveNextToken = ${interceptor.liveNextToken}")
            val jsonArray = value.getJSONArray("privateMsgList")
            for (i in 0 until jsonArray.size) {
                val obj = jsonArray[i]
                // Entries that are not JSON objects are skipped, so the emitted list can be
                // shorter than the array.
                if (obj is JSONObject) {
                    val netPrivateMsg = obj
                    val privateMsg = PrivateChatNote()
                    // Every note is tagged with the logged-in member, whoever sent it.
                    privateMsg.belongUserId = UserManager.instance.memberId
                    privateMsg.chatId = netPrivateMsg.getString("chatId")
                    privateMsg.content = netPrivateMsg.getString("content")
                    privateMsg.chatMsgType =
                        netPrivateMsg.getString("contentType").toMsgType().value
                    privateMsg.timestamp = netPrivateMsg.getLong("createdTime")
                    if (privateMsg.chatMsgType.isTypeVoice()) {
                        privateMsg.voiceUrl = netPrivateMsg.getString("mediaUrl")
                        privateMsg.seconds = netPrivateMsg.getIntValue("seconds")
                        val dataFileDir = AppDirUtils.getSandboxPath(SandboxChild.LIVE_VOICE)
                        val extension = privateMsg.voiceUrl.getFileExtensionFromUrl()
                        // The cache name is the md5 of the media URL plus the URL's extension. For
                        // example, a URL ending in "a.amr" maps to <LIVE_VOICE dir>/<md5 of
                        // url>.amr, so the same URL always yields the same file.
                        privateMsg.localVoicePath =
                            File(dataFileDir, "${privateMsg.voiceUrl?.md5()}.$extension").absolutePath
                    } else if (privateMsg.chatMsgType.isTypeImage()) {
                        privateMsg.imgUrl = netPrivateMsg.getString("mediaUrl")
                        val dataFileDir = AppDirUtils.getSandboxPath(SandboxChild.LIVE_IMAGE)
                        val extension = privateMsg.imgUrl.getFileExtensionFromUrl()
                        privateMsg.localImgPath =
                            File(dataFileDir, "${privateMsg.imgUrl?.md5()}.$extension").absolutePath
                    }
                    privateMsg.chatMsgId = netPrivateMsg.getString("msgId")
                    privateMsg.toUserId = netPrivateMsg.getString("receiverId")
                    privateMsg.fromUserId = netPrivateMsg.getString("senderId")
                    // The note is only marked as quoting when replyContent holds a JSON object; a
                    // key with a null value leaves hasQuote untouched.
                    if (netPrivateMsg.containsKey("replyContent")) {
                        val quoteJson = netPrivateMsg.getJSONObject("replyContent")
                        quoteJson?.let {
                            privateMsg.hasQuote = 1
                            privateMsg.quoteInfo = QuoteInfo.parseQuote(quoteJson)
                        }
                    }
                    if (netPrivateMsg.containsKey("atUserIds")) {
                        val aitJsonArray = netPrivateMsg.getJSONArray("atUserIds")
                        privateMsg.aitInfoJson = aitJsonArray.toJSONString()
                    }
                    // This runs after the media fields are set, so an unsupported type keeps any
                    // voice or image fields. Its content and type are then overwritten with a
                    // fixed text notice.
                    if (!MessageParse.checkContentType(netPrivateMsg.getString("contentType"))) {
                        privateMsg.content = "[该消息类型不支持，请到app最新版本查看]"
                        privateMsg.chatMsgType = "text".toMsgType().value
                    }

                    // The raw contentType is read again here rather than the possibly rewritten
                    // chatMsgType, and the red packet is parsed from the content object.
                    if (netPrivateMsg.getString("contentType") == "redPacket") {
                        val redPacket =  netPrivateMsg.getJSONObject("content")
                        privateMsg.redPacketInfo = RedPacketInfo.parseRedPacket(redPacket)
                    }

                    privateMsgLst.add(privateMsg)
                }
            }
        }
        // Exactly one list is emitted per page, and it may be empty; downstream treats an empty
        // list as the end of recovery.
        downstream.emit(privateMsgLst)
    }
}
