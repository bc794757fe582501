/*
 * Takes each response data object from the flow and emits one CapsuleDetail for it. The whole
 * object is parsed with Gson first, and fastjson is tried if Gson throws; each AI group chat entry
 * is parsed the same two-step way. The three flags and both message lists are then set from the
 * raw JSON, so they replace whatever the parse put there. Both lists use the current user's
 * memberId, read from UserManager during collection.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.detail

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.AIGroupHistoryInfo
import com.ixbevia.coslove.bean.CapsuleDetail
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.chat.toMsgType
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chatlist.isTypeText
import com.ixbevia.coslove.mvp.chatlist.isTypeVoice
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.coslove.utils.KLog

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Parses the detail JSON into a CapsuleDetail, including its chat and AI group chat records
class ReqCapsuleDetailViewModelQueryDetailInlinedMapClosure(private val upstream: Flow<JSONObject>) : Flow<CapsuleDetail> {
    override suspend fun collect(collector: FlowCollector<CapsuleDetail>) {
        upstream.collect { data ->
            val dataJson = data.toJSONString()
            // If the fastjson fallback also throws, nothing here catches it and the collection
            // ends with that exception.
            val bean: CapsuleDetail = try {
                GsonUtil.getGson().fromJson(dataJson, CapsuleDetail::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                KLog.i("fromJson", "gson 解析 crash = ${e.message}")
                JSON.parseObject(dataJson, CapsuleDetail::class.java).also {
                    KLog.i("fromJson", "换成 FastJson 解析 = $it")
                }
            }
            // getIntValue yields 0 for a missing key, so an absent flag reads as off in the header
            // mapping, where only 1 means on.
            bean.isLike = data.getIntValue("isLike")
            bean.isUnLock = data.getIntValue("isUnLock")
            bean.isAllowLoad = data.getIntValue("isAllowLoad")

            val jsonArr = data.getJSONArray("chats")
            val userId = UserManager.getInstance().memberId
            val chatMsgList = mutableListOf<ChatMsgInfo>()

            KLog.i("ReqCapsuleDetailViewModel", "详情记录 size = ${jsonArr?.size}")
            // A missing "chats" array leaves the list empty, and null or non-object entries are
            // skipped.
            jsonArr?.indices?.forEach {
                jsonArr[it]?.let { json ->
                    if (json is JSONObject) {
                        // When isUserSend is 1 the member is the sender and the role is the
                        // receiver; any other value, including a missing key read as 0, swaps
                        // them.
                        val isUserSend = json.getIntValue("isUserSend")
                        val role = json.getString("role")
                        // Only voice and text messages are kept
                        ChatMsgInfo(
                            chatMsgId = json.getString("msgId"),
                            role = role,
                            fromUserId = if (isUserSend == 1) userId else role,
                            toUserId = if (isUserSend == 1) role else userId,
                            belongUserId = userId,
                            chatMsgType = json.getString("contentType").toMsgType().value,
                            content = json.getString("content"),
                            imgUrl = json.getString("imgUrl"),
                            maskImgUrl = json.getString("maskImgUrl"),
                            voiceUrl = json.getString("voiceUrl"),
                            seconds = json.getIntValue("seconds"),
                            isRead = true,
                            relatedId = json.getString("relatedId"),
                            background = json.getString("background"),
                            timestamp = json.getLongValue("createdAt")
                        ).apply {
                            // The check runs on the converted type value rather than the raw
                            // contentType string, and kept entries stay in JSON array order.
                            if (isTypeVoice(chatMsgType) || isTypeText(chatMsgType)) {
                                chatMsgList.add(this)
                            }
                        }
                    }
                }
            }
            bean.chatMsg = chatMsgList

            val aiGroupChatMsgList = mutableListOf<ChatMsgInfo>()
            // Unlike chats, every object entry here is kept with no type filter, and a missing
            // array leaves the list empty.
            data.getJSONArray("aiGroupChats")?.let { aiGroupChats ->
                aiGroupChats.indices.forEach {
                    aiGroupChats[it]?.let { json ->
                        if (json is JSONObject) {
                            val jsonJ = json.toJSONString()
                            val directInfo = try {
                                GsonUtil.getGson().fromJson(jsonJ, AIGroupHistoryInfo::class.java)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                KLog.i("fromJson", "gson 解析 crash = ${e.message}")
                                JSON.parseObject(jsonJ, AIGroupHistoryInfo::class.java).also {
                                    KLog.i("fromJson", "换成 FastJson 解析 = $it")
                                }
                            }
                            // setUpReplyContent gets the raw JSON object, not the parsed string,
                            // before the entry is converted with a memberId that is read again for
                            // each entry.
                            directInfo.setUpReplyContent(json)
                            aiGroupChatMsgList.add(directInfo.toChatMsgInfo(UserManager.getInstance().memberId))
                        }
                    }
                }
            }
            bean.aiGroupChats = aiGroupChatMsgList
            KLog.i("ReqCapsuleDetailViewModel", "详情记录 aiGroupChats size = ${aiGroupChatMsgList.size}")
            // One bean is emitted per upstream item, and only after both lists are assigned.
            collector.emit(bean)
        }
    }
}
