package com.ixbevia.coslove.mvp.chatlist

import androidx.collection.ArrayMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.bean.ReduceUnReadMsgEvent
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.chat.observer.MessageNoteReceive
import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.MessageNote
import com.ixbevia.coslove.manager.db.code.CosLoveRoomDb
import com.ixbevia.coslove.manager.db.code.msgDao
import com.ixbevia.coslove.manager.db.code.GroupChatRoomDb
import com.ixbevia.coslove.manager.db.code.PrivateChatRoomDb
import com.ixbevia.coslove.manager.report.reportEvent
import com.ixbevia.coslove.mvp.chat.AIChatRoundManager
import com.ixbevia.coslove.mvp.chatlist.service.AIMsgInterceptor
import com.ixbevia.coslove.mvp.chatlist.service.MsgHistoryManager
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.asHttpData
import com.ixbevia.coslove.utils.kt.checkCode
import com.ixbevia.coslove.utils.kt.checkCodeOnly
import com.ixbevia.coslove.utils.kt.getHostApi
import com.ixbevia.coslove.utils.kt.eventBus
import com.ixbevia.coslove.utils.kt.launchWithCatch
import com.ixbevia.coslove.utils.kt.setPrivateData
import com.ixbevia.coslove.utils.kt.toRequestBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import android.text.TextUtils
import com.ixbevia.coslove.manager.TimeManager
import com.ixbevia.coslove.manager.chat.MsgType
import com.ixbevia.coslove.manager.chat.RoleInfoManager
import com.ixbevia.coslove.utils.threadpool.threadPool
import com.ixbevia.lib.common.utils.CommonDataManager

class MessageViewModel : ViewModel() {
    companion object {
        const val TAG = "MessageViewModel"
    }

    private val msgHistoryManager = MsgHistoryManager()

    @Volatile
    private var lastRequestTime: Long = 0L

    /**
     * 请求数据
     *
     * @param requestHttp 是否请求服务器
     * @param frequencyCheck 是否需要频率检查：5秒内不能重复请求
     */
    fun requestMsgHistory(requestHttp: Boolean = true, frequencyCheck: Boolean = true) {
        // Logged-out users never reach the throttle, so lastRequestTime is left unchanged.
        if (UserManager.instance.isLogin().not()) return

        val currentTime = System.currentTimeMillis()
        // Throttles to one request per 5 seconds: a call at 12,000 ms after one at 8,000 ms (gap
        // 4,000) is dropped; pass frequencyCheck=false to bypass.
        if (frequencyCheck && (currentTime - lastRequestTime < 5 * 1000L)) {
            KLog.i(TAG, "5秒内已触发过请求，忽略本次调用")
            return
        }
        // The timestamp is taken before the request runs, so a failed request still blocks retries
        // for the next 5 seconds.
        lastRequestTime = currentTime
        msgHistoryManager.requestMsgHistory(viewModelScope, requestHttp)
    }

    fun findMsgNoteFromMsgList(role: String?): MessageNote? =
        AIMsgInterceptor.aiChatHistoryMsgs.value.find { it.role == role }

    fun updateMsgNum(role: String, infoNum: Int) {
        viewModelScope.launchWithCatch(Dispatchers.IO_COS_LOVE) {
            msgDao().updateMsgNum(role, infoNum)
        }
    }

    fun updateMsgNumAndResetRedPacketTip(role: String, infoNum: Int, redPacketTip: Int, callBack: (() -> Unit)? = null) {
        viewModelScope.launchWithCatch(Dispatchers.IO_COS_LOVE) {
            msgDao().updateMsgNumAndRedPacketTip(role, infoNum, redPacketTip)
            callBack?.invoke()
        }
    }

    fun updatePinToTop(sessionId: String?, pinToTop: Int) {
        viewModelScope.launch(Dispatchers.IO_COS_LOVE) {
            msgDao().updatePinToTop(sessionId ?: "", pinToTop)
            // Runs after the pin update so the listener sees the new pinToTop value.
            MessageNoteReceive.refreshAllMsg(false)
        }
    }

    private fun hideMsgCenterEntrance() {
        "1".setPrivateData("key_hide_msg_center")
        // requestHttp=false reloads the list from local data without calling the server, still
        // subject to the 5-second throttle.
        requestMsgHistory(false)
    }

    fun deleteHeartMoments(info: MessageNote) {
        viewModelScope.launchWithCatch(Dispatchers.IO_COS_LOVE) {
            deleteHeartMoments(this, info)
        }
    }

    fun deleteAIMsgItem(info: MessageNote) {
        // Notify entries are only hidden through a local flag; no database row or server record is
        // removed, and a new message shows the entry again.
        if (info.chatMsgType.isTypeNotify()) {
            // 仅隐藏入口，后续有新消息进来会重新显示
            LogUtils.i("隐藏消息中心入口，不是真的删除（来新消息会重新显示）")
            "click".reportEvent("delete_message_chat", "discovery")
            // Clears the notify unread badge before the list is reloaded from local data only.
            EventBusUtils.post(ReduceUnReadMsgEvent("notify", 0))
            hideMsgCenterEntrance()
            return
        }

        deleteMsgItem(info)
        // 同时删除AI内存中存在的记录
        AIChatRoundManager.clearAiChatRound(info.role)
    }

    fun deleteAIGroupChatMsgItem(info: MessageNote) {
        viewModelScope.launchWithCatch(Dispatchers.IO_COS_LOVE) {
            // A null role becomes an empty session id, which is still sent to the server and used
            // for the local delete.
            DeleteAIGroupChatMsgItemAction(this@MessageViewModel, info.role ?: "", info).run()
        }
    }

    fun deleteThreadChatMsgItem(info: MessageNote) {
        viewModelScope.launchWithCatch(Dispatchers.IO_COS_LOVE) {
            MessageViewModelDeleteThreadChatMsgItemClosure(info).invoke(this)
        }
    }

    internal fun requestClearAiGroupMsg(aiGroupId: String) {
        val params: MutableMap<String, String> = ArrayMap()
        params["aiGroupId"] = aiGroupId
        getHostApi().clearAiGroupMsg(params.toRequestBody())
            .asHttpData<String>()
            .checkCode()
            .flowOn(Dispatchers.IO_COS_LOVE)
            .launchIn(viewModelScope)
    }

    /**
     * 删除直播聊天消息项
     */
    fun deleteLiveChatMsgItem(info: MessageNote) {
        viewModelScope.launchWithCatch(Dispatchers.IO_COS_LOVE) {
            // "0" marks the unused id, so the server receives exactly one of chatId or groupId for
            // types 0 and 1; other types send both as "0".
            var chatId = "0"
            var groupId = "0"
            // 0：单聊，1：群聊
            if (info.liveChatType == 0) {
                chatId = info.role ?: ""
            } else if (info.liveChatType == 1) {
                groupId = info.role ?: ""
            }
            requestClearLiveMsg(chatId, groupId)
            // The local entry is removed whether or not the server clear succeeds, since
            // requestClearLiveMsg only launches its flow and returns.
            MessageNoteReceive.deleteMsgItem(info.role ?: "")
        }
    }

    internal fun requestClearLiveMsg(chatId: String, groupId: String) {
        val params: MutableMap<String, String> = ArrayMap()
        params["chatId"] = chatId
        params["groupId"] = groupId

        getHostApi().clearLiveMsg(params.toRequestBody())
            .asHttpData<String>()
            .checkCodeOnly()
            .flowOn(Dispatchers.IO_COS_LOVE)
            .catch { KLog.e(TAG, "clearLiveMsg 清除聊天记录服务端失败：${it.message}") }
            .launchIn(viewModelScope)
    }

    private fun deleteMsgItem(note: MessageNote?) {
        if (note == null) return
        viewModelScope.launchWithCatch(Dispatchers.IO_COS_LOVE) {
            deleteMsgItem(this, note, this@MessageViewModel)
        }
    }

    fun clearChatMsg() {
        viewModelScope.launchWithCatch(Dispatchers.IO_COS_LOVE) {
            val allMessageList = msgDao().getAllMessageList()
            allMessageList?.forEach {
                // liveChat 0 entries are cleared per role on the server; the rest go through the
                // group or live clear endpoints by liveChatType.
                if (it.liveChat == 0) {
                    AIChatRoundManager.clearAiChatRound(it.role)
                    deleteRoleMsg(it.role)
                } else {
                    // 3：AI群聊，4：剧情聊天
                    if (it.liveChatType == 3
                        || it.liveChatType == 4
                    ) {
                        requestClearAiGroupMsg(it.role ?: "")
                    } else {
                        var chatId = "0"
                        var groupId = "0"
                        if (it.liveChatType == 0) {
                            chatId = it.role ?: ""
                        } else if (it.liveChatType == 1) {
                            groupId = it.role ?: ""
                        }
                        requestClearLiveMsg(chatId, groupId)
                    }
                }
            }
            // Local tables are wiped right after the server requests are launched, without waiting
            // for them, so the local data is gone even if a server call fails.
            RoomManager.aiChat().clearAllChatRecord()
            RoomManager.aiGroup().clearAllMsg()
            RoomManager.heartMoments().clearAllMsg()
            RoomManager.inspiration().clearAllMsg()
            GroupChatRoomDb.dao().clearAllMsg()
            PrivateChatRoomDb.dao().clearAllMsg()
            msgDao().clearAllMsgRecord()
            CosLoveRoomDb.roleDao().clearAllRecord()
        }
    }

    internal fun deleteRoleMsg(role: String?, callBack: (() -> Unit)? = null) {
        // Null or empty roles are skipped so no request is sent with a blank role.
        if (role.isNullOrEmpty()) return
        val params: MutableMap<String, String> = ArrayMap()
        params["role"] = role
        KLog.i(TAG, "删除角色所有消息 role = $role")
        getHostApi().deleteRoleMsg(params.toRequestBody())
            .asHttpData<String>()
            .flowOn(Dispatchers.IO_COS_LOVE)
            .catch {
                KLog.e(TAG, "clearChatMsg = A$it")
                KLog.e(TAG, "clearChatMsg = B${it.message}")
            }
            .map { callBack?.invoke() }
            .launchIn(viewModelScope)
    }

    fun requestUnReadMsgNum() {
        if (UserManager.instance.isLogin()) {
            viewModelScope.launch(Dispatchers.IO_COS_LOVE) { UnReadMsgNumManager.requestUnReadMsgNum() }
        } else {
            // Logged-out users get an unread count of 0 instead of a server request.
            "KEY_REFRESH_UNREAD_NUM".eventBus(0)
        }
    }
}

/**
 * Returns true when the message should be kept. Exclusive roles keep only non-empty content,
 * notify-type messages are dropped while the user's "key_hide_msg_center" flag is "1", and
 * everything else is kept.
 */
fun MessageNote.filterNotifyMsgTag(belongUserId: String): Boolean{
    return if (RoleInfoManager.getRoleExtraInfo(role)?.exclusive == 1) {
        content?.isNotEmpty() == true
    } else if (isTypeNotify(chatMsgType)) {
        val hideMsgCenter = TextUtils.equals("1", CommonDataManager.getInstance().getPrivateDataStringValueByKey(belongUserId, "key_hide_msg_center"))
         !hideMsgCenter
    } else {
        true
    }
}
fun String.insertTheaterMsg(theaterId: String, nickname: String, avatarUrl: String, content: String, currentChapter: Int)
{
    threadPool(this) {
        // Upserts one row per theater, keyed by theaterId through the role field. An existing row
        // only gets its display fields and chapter refreshed, so its timestamp and state stay as
        // they were.
        msgDao(this).getMessageNote(theaterId)?.run {
            this.nickname = nickname
            this.avatarUrl = avatarUrl
            this.content = content
            this.currentChapter = currentChapter
            // Inside run, this is the MessageNote, so the receiver string has to be reached
            // through the label.
            msgDao(this@insertTheaterMsg).update(this)
        } ?: run {
            val msg = MessageNote().apply {
                role = theaterId
                belongUserId = this@insertTheaterMsg
                this.nickname = nickname
                this.avatarUrl = avatarUrl
                this.chatMsgType = MsgType.CHAT_TYPE_TEXT.value
                // Only a new row gets a timestamp, which sets its initial place by time.
                timestamp = TimeManager.currentTimeMillis()
                this.content = content
                this.state = 3
                this.liveChat = 1
                this.liveChatType = 5
                this.currentChapter = currentChapter
            }
            msgDao(this@insertTheaterMsg).insert(msg)
        }
    }
}
