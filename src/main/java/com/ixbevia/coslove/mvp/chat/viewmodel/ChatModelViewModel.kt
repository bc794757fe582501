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
import java.util.UUID

class ChatModelViewModel : ViewModel() {

    private var isRequestDiffChatModeIng = false
    private var enableSwitchModelByClickMsgItem = true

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
            var prevModelReplyMsg: ChatMsgInfo? = null
            var userLastMsg: ChatMsgInfo?
            userLastMsg = ChatModeUtils.getUserSendMainModeLastMsg(items)
            //判断底部用户最后发送的消息是否为备用模式用户输入的消息
            val backupMode = chatDatabase?.chatAssociateMessageDao()
                ?.getChatMsgIsBackupModel(userLastMsg?.chatMsgId)

            //是备用模式开启的聊天因为备用模式不会更改紧急字段所以需要找到上一次主模式回复消息返回去做比对
            if (backupMode != null) {
                // Backup-mode chats never change the urgent field, so the comparison anchor moves
                // back to the last message created before the backup session started.
                val preUserMsg = items.findLast { it.seqId < backupMode.createTime }
                userLastMsg = preUserMsg
            }

            // 主模式回复消息，用于和上一次主模式回复消息进行比对
            prevModelReplyMsg =
                items.findLast { it.seqId < userLastMsg!!.seqId && it.modelType == ChatMsgInfo.MSG_RECV_MAIN_MODE }

            // A null diff means no diagnosis is needed (such as a switch that involves urgent
            // mode); an empty but non-null diff means both modes were compared and nothing
            // differed. The two cases take different branches below.
            val differences =
                ChatModeUtils.diffChatMode(userLastMsg?.chatModel ?: -1, prevModelReplyMsg)

            // Messages still flagged from an earlier diff or renew are collected only when a new
            // diff result exists. Otherwise their flags are left untouched.
            val filterList =
                if (differences != null) items.filter { it.diffChatModeState == 1 || it.renewState == 1 } else emptyList()

            // Earlier diff and renew flags are cleared in memory and in the database before any
            // new diff record is written, so only one item shows as pending at a time.
            if (differences != null && filterList.isNotEmpty()) {
                for (msg in filterList) {
                    msg.diffChatModeState = 0
                    msg.renewState = 0
                    chatDatabase?.chatMsgInfoDao()?.updateRecvMsgRenewStateByMsgId(msg.chatMsgId, 0)
                }
            }

            val currChatModel = ChatMode.currChatMode
            if (differences != null) {
                // A diff record is written only when there is a real difference and a valid list
                // position. A negative position skips the insert, but the callback still runs.
                if (differences.isNotEmpty() && position >= 0) {
                    //有差异
                    val diffInfo = DiffChatModeInfo().apply {
                        id = UUID.randomUUID().toString()
                        this.role = role
                        this.msgId = msgId
                        state = 1
                        createTime = System.currentTimeMillis()
                        this.diff = GsonUtil.toJson(differences)
                        diffStartChatModel =
                            userLastMsg?.chatModel ?: ChatModeName.USER_SOFT
                        // The end mode is read once into currChatModel before the branches. A mode
                        // switch that happens while this coroutine runs does not change the stored
                        // record.
                        diffEndChatModel = currChatModel
                        this.position = position
                    }

                    chatDatabase?.associateMsgDao()?.insertDiffModeInfo(diffInfo)
                    chatDatabase?.chatMsgInfoDao()
                        ?.insertRecvMsg(ChatMsgInfo().apply {
                            // The diff row's id is the triggering message id plus a fixed suffix,
                            // so each message maps to at most one diff row.
                            // replaceChatModeUpdagreMsg looks the row up by this same pattern.
                            chatMsgId = msgId + ChatConst.CHAT_MODEL_DIFF_MSG_ID_SUFFIX
                            this.msgId = msgId + ChatConst.CHAT_MODEL_DIFF_MSG_ID_SUFFIX
                            this.role = role
                            this.diffInfo = diffInfo
                            modelType = ChatMsgInfo.MSG_CHAT_MODEL_DIFF
                            createTime = System.currentTimeMillis()
                            status = ChatMsgInfo.CHAT_MSG_SUCCESS
                        })
                }
            } else {
                //包含紧急的模式相互转换，也会出现具体差异为null的情况，说明不需要调用诊断差异接口
                //但是又因为底部用户是紧急模式回复时的文案所以直接拼接到user_soft前面召回时添加到大模型上下文。则两者无其他区别
                if (currChatModel == ChatModeName.USER_URGENT && userLastMsg?.chatModel == ChatModeName.USER_SOFT && prevModelReplyMsg?.chatModel != userLastMsg?.chatModel) {
                    //有差异
                    val diffInfo = DiffChatModeInfo().apply {
                        id = UUID.randomUUID().toString()
                        this.role = role
                        this.msgId = msgId
                        this.diff = GsonUtil.toJson(ChatModeUtils.getEmptyDiffItem())
                        state = 1
                        createTime = System.currentTimeMillis()
                        // This looks up the last main-mode message from the list again instead of
                        // using userLastMsg, because userLastMsg may have been replaced by the
                        // pre-backup message above.
                        diffStartChatModel =
                            ChatModeUtils.getUserSendMainModeLastMsg(items)?.chatModel
                                ?: ChatModeName.USER_SOFT
                        diffEndChatModel = currChatModel
                        this.position = position
                    }
                    chatDatabase?.associateMsgDao()?.insertDiffModeInfo(diffInfo)
                    chatDatabase?.chatMsgInfoDao()
                        ?.insertRecvMsg(ChatMsgInfo().apply {
                            chatMsgId = msgId + ChatConst.CHAT_MODEL_DIFF_MSG_ID_SUFFIX
                            this.msgId = msgId + ChatConst.CHAT_MODEL_DIFF_MSG_ID_SUFFIX
                            this.role = role
                            this.diffInfo = diffInfo
                            modelType = ChatMsgInfo.MSG_CHAT_MODEL_DIFF
                            createTime = System.currentTimeMillis()
                            status = ChatMsgInfo.CHAT_MSG_SUCCESS
                        })
                }
            }
            // The callback always gets an empty string and runs on the IO dispatcher, not the main
            // thread.
            callback.invoke("")
            KLog.i(
                "ChatModelViewModel",
                "诊断差异#是否重新生成模式回复#userLastMsg.charModel == ${userLastMsg?.chatModel},css.chatModel == ${currChatModel}"
            )
            KLog.i("ChatModelViewModel", "诊断差异#111 ${ChatMode.currChatMode}")
        }
    }

    /**
     * 获取上次聊天模式和返回内容
     */
    private fun requestDiffChatMode(
        role: String?,
        msgId: String?,
        list: List<RecentChat>?,
        callback: (content: String) -> Unit
    ) {
        // This is a re-entry guard. While one request is in flight, later calls return at once and
        // their callbacks never fire. Every exit path must reset the flag, including the
        // empty-role early return.
        if (isRequestDiffChatModeIng) return
        isRequestDiffChatModeIng = true
        if (role.isNullOrEmpty()) {
            isRequestDiffChatModeIng = false
            return
        }
        val param: ArrayMap<String, Any?> = ArrayMap<String, Any?>().apply {
            this["role"] = role
            this["recentChats"] = list
        }
        getHostApi().diffChatMode(param.toRequestBody())
            .asHttpData<JSONObject>()
            .checkCodeOnly()
            .map { data ->
                data?.run {
                    // Only the response body is parsed into the bean. Role, message id, state and
                    // time are always overwritten locally, and the two mode ints are read as plain
                    // ints, so a missing key gives 0.
                    val bean = JSON.parseObject(toJSONString(), DiffChatModeInfo::class.java)
                    bean.role = role
                    bean.diffStartChatModel = getIntValue("diffStartChatModel")
                    bean.diffEndChatModel = getIntValue("diffEndChatModel")
                    bean.state = 1
                    bean.createTime = System.currentTimeMillis()
                    bean.msgId = msgId
                    // This strips the server's ellipsis and the "差异：" label from the diff text
                    // before it is saved.
                    bean.diff = bean.diff?.replace("...", "")?.replace("差异：", "")
                    chatDatabase?.associateMsgDao()?.insertDiffModeInfo(bean)
                    chatDatabase?.chatMsgInfoDao()
                        ?.insertRecvMsg(
                            ChatMsgInfo()
                                .apply {
                                    chatMsgId = msgId + ChatConst.CHAT_MODEL_DIFF_MSG_ID_SUFFIX
                                    this.msgId = msgId + ChatConst.CHAT_MODEL_DIFF_MSG_ID_SUFFIX
                                    this.role = role
                                    this.diffInfo = bean
                                    modelType = ChatMsgInfo.MSG_CHAT_MODEL_DIFF
                                    createTime = System.currentTimeMillis()
                                    status = ChatMsgInfo.CHAT_MSG_SUCCESS
                                })
                    bean
                }
            }
            .flowOn(Dispatchers.IO_COS_LOVE)
            .map { bean ->
                KLog.i("ChatModelViewModel", "诊断差异ItemDecoration请求diff结束#范例1 ")
                // The flag is reset in the collector and in catch, so a failed request does not
                // block all later requests.
                isRequestDiffChatModeIng = false
                // A null data payload still resets the flag but skips the callback.
                if (bean != null) {
                    KLog.i("ChatModelViewModel", "诊断差异ItemDecoration请求diff结束#范例2 ")
                    callback.invoke(bean.content ?: "")
                }
            }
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
            chatMsgId?.run {
                KLog.i("ChatModelViewModel", "ChatDiffItemDecoration 插入数据库#${chatMsgId}")
                // The receiver here is the non-null chatMsgId. The role parameter is not used.
                chatDatabase?.chatDiffDao()?.updateComparedContent(this, content)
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
            // Both role and chatMsgId must be non-empty, or nothing is written.
            if (!role.isNullOrEmpty() && !chatMsgId.isNullOrEmpty()) {
                chatDatabase?.chatMsgInfoDao()?.run {
                    updateMsgPushTypeAndChatModel(chatMsgId, pushType, chatModel)
                    KLog.i(
                        "ChatModelViewModel", "切换主聊天模型时更新差异回复的pushType和chatModel#结束"
                    )
                }
            }
        }
    }

    fun updatePushType(role: String?, chatMsgId: String?, pushType: Int) {
        viewModelScope.launch(Dispatchers.IO_COS_LOVE) {
            if (!role.isNullOrEmpty() && !chatMsgId.isNullOrEmpty()) {
                chatDatabase?.chatMsgInfoDao()?.run {
                    updateMsgPushType(chatMsgId, pushType)
                }
            }
        }
    }


    /**
     * 根据点击的ListItem执行模型切换
     */
    fun switchModelByClickMsgItem(
        updateMsg: ChatMsgInfo?, userSendMsg: ChatMsgInfo?
    ) {
        if (updateMsg == null) return
        if (userSendMsg == null) return
        // This is a single-shot guard. The flag is only set back to true in catch, so after a
        // successful switch, later item clicks are ignored for the life of this ViewModel.
        if (!enableSwitchModelByClickMsgItem) return
        enableSwitchModelByClickMsgItem = false
        val msgIds: ArrayList<DeleteChatNoteInfo> = arrayListOf(DeleteChatNoteInfo().apply {
            content = updateMsg.content
            userSend = 0
            msgId = updateMsg.chatMsgId
        })
        val param = ArrayMap<String, Any?>().apply {
            this["role"] = updateMsg.role
            this["msgIds"] = msgIds
            // Type "0" together with userSend 0 marks the deleted entry as a received reply, not a
            // user message.
            this["type"] = "0"
        }
        KLog.i("MsgOptViewModel", "删除消息接口#msgIds = ${param["msgIds"]}")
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
                //1.点击更新消息有替换操作且删除回复可能为用户最后发送消息更新主聊天模式？
                chatDatabase?.apply {
                    chatMsgInfoDao()?.apply {
                        updateDiffState(updateMsg)

                        // 记忆有替换操作且删除回复可能为用户最后发送消息更新主聊天模式？
                        if (updateMsg.role != userSendMsg.role || updateMsg.chatMsgId != userSendMsg.chatMsgId) {
                            updateDiffState(userSendMsg)
                        }
                    }
                    chatAssociateMessageDao()?.apply {
                        deleteByAssociateMsgId(updateMsg.chatMsgId)
                        if (updateMsg.role != userSendMsg.role || updateMsg.chatMsgId != userSendMsg.chatMsgId) {
                            deleteByAssociateMsgId(userSendMsg.chatMsgId)
                        }
                    }

                }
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
            //获取大模型回复dao中的消息对应记录
            val recvMsg = chatDatabase?.chatMsgInfoDao()
                ?.getChatMsgWithMsgId(msg.chatMsgId + ChatConst.CHAT_MODEL_DIFF_MSG_ID_SUFFIX)
            if (null != recvMsg) {
                chatDatabase?.chatMsgInfoDao()?.updateMsg(recvMsg)
            }
            callback.invoke()
        }
    }

    fun updateAndDeletePushType(role: String) {
        viewModelScope.launch(Dispatchers.IO_COS_LOVE) {
        }
    }

    /**
     * 重新发送最后一条用户消息
     */
    private fun sendSwitchModelMsg(userSendMsg: ChatMsgInfo) {
        val sendObj = JSONObject()
        sendObj["path"] = "/cosplay/v1/chat"
        sendObj["role"] = userSendMsg.role
        sendObj["msgId"] = userSendMsg.chatMsgId
        sendObj["content"] = userSendMsg.content
        // isResend is false, so the server treats this as a new send of the same message id.
        sendObj["isResend"] = false
        // This records which message the mode reset applies to. A null id becomes an empty string.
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
            // Chats are sent in reverse order from the caller's list.
            this["chats"] = list.reversed()
        }
        getHostApi().calculateScore(param.toRequestBody())
            .asHttpData<JSONObject>()
            .checkCode()
            .flowOn(Dispatchers.IO_COS_LOVE)
            .map {
                // getIntValue returns 0 when "score" is absent.
                val score = it.getIntValue("score")
                KLog.i("ChatListFrag", "计算分值#获取成功#$score")
                callback.invoke(score)
            }
            .launchIn(viewModelScope)
    }
}
