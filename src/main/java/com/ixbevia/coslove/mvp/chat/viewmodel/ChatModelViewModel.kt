/*
 * Drives chat-mode work for a chat screen: it fetches the content another mode would have given,
 * stores compared content, push types and chat modes of messages in the local database, switches
 * the model that answers a message, and reports a score for user messages. Server calls are flows
 * from getHostApi that run upstream on Dispatchers.IO_COS_LOVE and are collected in
 * viewModelScope, so they stop when the ViewModel is cleared. A model switch is a chain: the
 * chosen reply is deleted on the server, and once that call passes checkCodeOnly the user's
 * message is sent again over CosSocketManager. Two flags shared across calls stop a diff request
 * or a switch from starting while one is still pending.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import androidx.collection.ArrayMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.CalculateScore
import com.ixbevia.coslove.bean.DeleteChatNoteInfo
import com.ixbevia.coslove.bean.RecentChat
import com.ixbevia.coslove.manager.chat.CosSocketManager
import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chat.comm.ChatConst
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.asHttpData
import com.ixbevia.coslove.utils.kt.checkCode
import com.ixbevia.coslove.utils.kt.checkCodeOnly
import com.ixbevia.coslove.utils.kt.getHostApi
import com.ixbevia.coslove.utils.kt.toRequestBody
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import com.ixbevia.coslove.mvp.chat.viewmodel.diffChatMode as diffChatModeBody
import com.ixbevia.coslove.mvp.chat.viewmodel.replaceChatModeUpdagreMsg as replaceChatModeUpdagreMsgBody

/**
 * Holds no data beyond the two flags; each public method starts its own coroutine or flow and
 * returns at once, so results come back only through callbacks.
 */
class ChatModelViewModel : ViewModel() {

    /**
     * True while a requestDiffChatMode call is in flight; a second call made meanwhile returns at
     * once and its callback is never invoked.
     */
    internal var isRequestDiffChatModeIng = false
    /**
     * Cleared when a switch starts and set back in the delete request's catch block, so taps on
     * messages are ignored while a switch is pending.
     */
    internal var enableSwitchModelByClickMsgItem = true

    /**
     * 获取上次聊天模式和返回内容
     */
    fun diffChatMode(
        role: String?,
        msgId: String?,
        items: MutableList<ChatMsgInfo>,
        position: Int,
        callback: (content: String) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO_COS_LOVE) {
            KLog.i("ChatModelViewModel", "诊断差异#设置角色4")
            // The compared content comes from the local store when present, otherwise from the
            // server with up to 10 earlier text or voice messages; a null result is passed on as
            // an empty string.
            diffChatModeBody(role.orEmpty(), msgId.orEmpty(), items, position) { content ->
                callback.invoke(content.orEmpty())
            }
        }
    }

    /**
     * 获取上次聊天模式和返回内容
     */
    internal fun requestDiffChatMode(
        role: String?,
        msgId: String?,
        list: List<RecentChat>?,
        callback: (content: String) -> Unit
    ) {
        // Two calls in a row send one request, because the second sees the flag already set.
        if (isRequestDiffChatModeIng) return
        isRequestDiffChatModeIng = true
        // The flag is raised before the role check, so an empty or null role has to lower it again
        // here, or no later request could start.
        if (role.isNullOrEmpty()) {
            isRequestDiffChatModeIng = false
            return
        }
        // recentChats may be null; it is put into the request body as given, next to the role.
        val param: ArrayMap<String, Any?> = ArrayMap<String, Any?>().apply {
            this["role"] = role
            this["recentChats"] = list
        }
        // The returned content is stored as the compared content of this message before the
        // callback gets it; the flag is reset in the collector and in catch, so a failed request
        // does not block all later requests.
        val contentFlow = ChatModelViewModelRequestDiffChatModeInlinedMapClosure(
            ChatModelViewModelRequestDiffChatModeInlinedCheckCodeOnlyClosure(
                getHostApi().diffChatMode(param.toRequestBody()).asHttpData<JSONObject>()
            ),
            role,
            msgId.orEmpty()
        ).flowOn(Dispatchers.IO_COS_LOVE)
        // The collecting stage is given this ViewModel and the callback, so it can reach the flag
        // and hand the content on.
        ChatModelViewModelRequestDiffChatModeInlinedMapClosure2(contentFlow, this, callback)
            .catch {
                isRequestDiffChatModeIng = false
                ToastUtils.show(it.message)
                it.printStackTrace()
            }
            .launchIn(viewModelScope)
    }

    /**
     * 设置补充内容
     */
    fun setComparedContent(
        role: String?,
        chatMsgId: String?,
        content: String
    ) {
        viewModelScope.launch(Dispatchers.IO_COS_LOVE) {
            // A null chatMsgId writes nothing; a null role is passed to the store unchanged.
            chatMsgId?.run {
                KLog.i("ChatModelViewModel", "ChatDiffItemDecoration 插入数据库#${chatMsgId}")
                // The receiver here is the non-null chatMsgId.
                RoomManager.aiChat().setComparedContent(role, this, content)
            }
        }
    }

    /**
     * 标记新的聊天模式时对应的回复pushType值
     */
    fun updatePushTypeAndChatModel(
        role: String?,
        chatMsgId: String?,
        pushType: Int,
        chatModel: Int
    ) {
        viewModelScope.launch(Dispatchers.IO_COS_LOVE) {
            // Both ids must be non-empty; otherwise nothing is updated and the end log is not
            // written.
            if (!role.isNullOrEmpty() && !chatMsgId.isNullOrEmpty()) {
                ChatModelViewModelUpdatePushTypeAndChatModelClosure(role, chatMsgId, pushType, chatModel).invoke(this)
                KLog.i(
                    "ChatModelViewModel", "切换主聊天模型时更新差异回复的pushType和chatModel#结束"
                )
            }
        }
    }

    fun updatePushType(role: String?, chatMsgId: String?, pushType: Int) {
        viewModelScope.launch(Dispatchers.IO_COS_LOVE) {
            if (!role.isNullOrEmpty() && !chatMsgId.isNullOrEmpty()) {
                // Same guard as updatePushTypeAndChatModel, but only the push type is written.
                ChatModelViewModelUpdatePushTypeClosure(role, chatMsgId, pushType).invoke(this)
            }
        }
    }


    /**
     * 根据点击的ListItem执行模型切换
     */
    fun switchModelByClickMsgItem(
        updateMsg: ChatMsgInfo?, userSendMsg: ChatMsgInfo?
    ) {
        // updateMsg is the reply to drop and userSendMsg is the message sent again afterwards; a
        // null for either returns before the flag is touched.
        if (updateMsg == null) return
        if (userSendMsg == null) return
        if (!enableSwitchModelByClickMsgItem) return
        // Cleared before the request starts, so a second tap while the delete runs is ignored.
        enableSwitchModelByClickMsgItem = false
        // A single entry for the reply: isUserSend = 0 marks it as not sent by the user, and msgId
        // is the reply's chatMsgId.
        val msgIds: ArrayList<DeleteChatNoteInfo> = arrayListOf(DeleteChatNoteInfo().apply {
            content = updateMsg.content
            isUserSend = 0
            msgId = updateMsg.chatMsgId
        })
        val param = ArrayMap<String, Any?>().apply {
            this["role"] = updateMsg.role
            this["msgIds"] = msgIds
            this["type"] = "0"
        }
        KLog.i("MsgOptViewModel", "删除消息接口#msgIds = ${param["msgIds"]}")
        // flowOn moves only the call and asHttpData to IO_COS_LOVE; checkCodeOnly and the later
        // stages run in viewModelScope.
        getHostApi().deleteChatMsg(param.toRequestBody())
            .asHttpData<String>()
            .flowOn(Dispatchers.IO_COS_LOVE)
            .checkCodeOnly()
            .catch {
                it.printStackTrace()
                enableSwitchModelByClickMsgItem = true
            }
            .map {
                KLog.i("ChatModelViewModel", "切换主聊天模型时更新差异回复的pushType和chatModel#开始")
                //2.重新发送最后一条消息
                sendSwitchModelMsg(userSendMsg)
            }
            .launchIn(viewModelScope)
    }

    /**
     * 替换原来的跨模式对应的回复
     */
    fun replaceChatModeUpdagreMsg(msg: ChatMsgInfo, callback:()->Unit) {
        viewModelScope.launch(Dispatchers.IO_COS_LOVE){
            // The stored reply of this message gets the new content and the current chat mode;
            // the callback runs on the main thread only when that reply exists.
            replaceChatModeUpdagreMsgBody(this, msg) { callback.invoke() }
        }
    }

    fun updateAndDeletePushType(role: String) {
        viewModelScope.launch(Dispatchers.IO_COS_LOVE, block = ChatModelViewModelUpdateAndDeletePushTypeClosure())
    }

    /**
     * 重新发送最后一条用户消息
     */
    internal fun sendSwitchModelMsg(userSendMsg: ChatMsgInfo) {
        // The payload reuses the user's original msgId and content, with isResend set to false.
        val sendObj = JSONObject()
        sendObj["path"] = "/cosplay/v1/chat"
        sendObj["role"] = userSendMsg.role
        sendObj["msgId"] = userSendMsg.chatMsgId
        sendObj["content"] = userSendMsg.content
        sendObj["isResend"] = false
        // The id is written to shared ChatConst state before the socket send, so it is already set
        // when the send happens.
        ChatConst.currChatModeResetMsgId = userSendMsg.chatMsgId ?: ""
        KLog.i(
            "ChatModelViewModel",
            "重新发送最后一条用户消息 ${sendObj.toJSONString()}"
        )
        CosSocketManager.sendMessage(sendObj.toJSONString())
    }

    /**
     * 记录用户消息的分值
     */
    fun calculateScore(
        role: String?,
        msgId: String?,
        list: List<CalculateScore>,
        callback: (score: Int) -> Unit,
    ) {
        val param: ArrayMap<String, Any?> = ArrayMap<String, Any?>().apply {
            this["role"] = role
            this["msgId"] = msgId
            // The list is sent in reverse order: [a, b, c] goes out as [c, b, a].
            this["chats"] = list.reversed()
        }
        // Here checkCode sits above flowOn, so the call, parsing and code check run on
        // IO_COS_LOVE, while the map stage, and so the callback, runs in viewModelScope on the
        // main thread.
        getHostApi().calculateScore(param.toRequestBody())
            .asHttpData<JSONObject>()
            .checkCode()
            .flowOn(Dispatchers.IO_COS_LOVE)
            .map {
                // fastjson's getIntValue yields 0 when score is absent, so the callback then
                // receives 0.
                val score = it.getIntValue("score")
                KLog.i("ChatListFrag", "计算分值#获取成功#$score")
                callback.invoke(score)
            }
            .launchIn(viewModelScope)
    }
}
