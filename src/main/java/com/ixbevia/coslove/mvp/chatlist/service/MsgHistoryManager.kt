/*
 * Pulls message history from the server through a chain of request interceptors, then repairs the
 * local message tables. requestMsgFromHttp attaches four interceptors to a MsgRequestService and
 * uses a volatile flag to stop overlapping pulls. When the AI group interceptor finishes, it
 * stamps the last request times. When the whole chain finishes, handlerWhenAfterReqHistory runs on
 * IO_COS_LOVE. It clears an unread count set by a push click, copies nicknames and avatars onto
 * live messages, asks the server for missing sender info, queues missing voice and image files in
 * batches of five, and calls requestMsgHistory again without HTTP.
 */
package com.ixbevia.coslove.mvp.chatlist.service

import androidx.collection.ArrayMap
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.manager.db.code.CosLoveRoomDb
import com.ixbevia.coslove.manager.db.code.GroupChatRoomDb
import com.ixbevia.coslove.manager.db.code.PrivateChatRoomDb
import com.ixbevia.coslove.manager.db.code.msgDao
import com.ixbevia.coslove.manager.recovermsg.MsgRecoverService
import com.ixbevia.coslove.mvp.chatlist.VoiceOrImageDownloadTask
import com.ixbevia.coslove.mvp.chatlist.isTypeImage
import com.ixbevia.coslove.mvp.chatlist.isTypeVoice
import com.ixbevia.coslove.push.PushClient
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.getHostApi
import com.ixbevia.coslove.utils.kt.memberId
import com.ixbevia.coslove.utils.kt.toRequestBody
import com.ixbevia.lib.common.bean.BaseHttpData
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

/**
 * 消息记录管理器
 *
 */
class MsgHistoryManager {

    companion object {
        const val TAG = "MsgHistoryManager"
    }

    /**
     * Set before the interceptor chain starts and cleared only in onNext or onInterrupt, so a
     * second call during a pull logs and returns instead of starting another chain.
     */
    @Volatile
    private var isRunning = false
    private val requestService = MsgRequestService()

    fun requestMsgHistory(scope: CoroutineScope, requestHttp: Boolean = true) {
        // The block runs on the IO_COS_LOVE dispatcher; the completion paths in this class call it
        // with requestHttp set to false.
        scope.launch(Dispatchers.IO_COS_LOVE, block = MsgHistoryManagerRequestMsgHistoryClosure(requestHttp, this))
    }

    internal fun requestMsgFromHttp(requestScope: CoroutineScope) {
        if (isRunning) {
            KLog.i(TAG, "正在请求历史消息，请勿重复请求")
            return
        }
        isRunning = true
        // The interceptors are built anew on every pull and attached in this order: live, AI, AI
        // group, then the rest.
        val interceptorList = arrayListOf<MsgRequestInterceptor>()
        interceptorList.add(LiveMsgInterceptor())
        interceptorList.add(AIMsgInterceptor())
        interceptorList.add(AIGroupInterceptor())
        interceptorList.add(OtherReqInterceptor())
        requestService.attachInterceptors(interceptorList)

        requestService.handlerInterceptor(requestScope, object : MsgRequestCallback {
            override fun onNext(scope: CoroutineScope) {
                //消息拉取完成
                handlerWhenAfterReqHistory(requestScope)
                isRunning = false
            }

            override fun onInterrupt(msg: String?) {
                isRunning = false
            }

            override fun onInterceptorComplete(interceptor: MsgRequestInterceptor, index: Int) {
                super.onInterceptorComplete(interceptor, index)
                // Only the AI group interceptor's completion stamps the times, and both keys are
                // stored under the current memberId.
                if (interceptor is AIGroupInterceptor) {
                    //所有消息拉取完成，更新一下请求时间
                    KvModel.lastMsgReqTime.set(memberId(), System.currentTimeMillis())
                    KvModel.lastMsgReqTimeForLive.set(memberId(), System.currentTimeMillis())
                    //消息拉取完成就更新页面数据
                    requestMsgHistory(requestScope, false)
                }
            }
        })
    }


    /**
     * 在消息拉取成功后要处理的事情
     */
    private fun handlerWhenAfterReqHistory(scope: CoroutineScope) {
        // The steps run one after another in a single coroutine. Step 2's server lookup is started
        // with launchIn and returns at once, so the refresh in step 4 can run before those results
        // arrive.
        scope.launch(Dispatchers.IO_COS_LOVE) {
            //1.点击推送进入app 清除未读数
            clearUnReadNumWhenClickPush(this)
            //2.直播消息会根据离线会话找到对应的本地信息，然后更新到消息位置
            updateLiveMsgAvatarAndName(this)
            updateLiveMsgAvatarAndNameForChat(this)
            //3.资源下载直播间的资源
            downloadLiveMsgVoiceImage(this)
            //4.刷新列表
            KLog.i(TAG, "刷新数据库")
            requestMsgHistory(scope, false)
        }
    }

    /**
     * 点击推送进来的请求
     */
    private fun clearUnReadNumWhenClickPush(scope: CoroutineScope) {
        // Runs only when a push click recorded a role. That role's unread count is set to zero and
        // the marker is cleared, so later pulls leave the count alone.
        PushClient.curClickRole?.let {
            //如果聊天空间点击的推送，则表示该聊天空间的消息都已读完成
            msgDao(scope).updateMsgNum(PushClient.curClickRole ?: "", 0)
            //重置标志位
            PushClient.curClickRole = null
        }
    }

    /**
     * 消息拉取成功后，处理一次直播消息的信息
     *
     * 根据消息的sessionId去比较localChatMsg里面的sessionId,然后处理对应的头像和昵称
     */
    private fun updateLiveMsgAvatarAndName(scope: CoroutineScope) {
        val messageNoteList = LiveMsgInterceptor.liveChatHistoryMsgs.value
        val chatAndGroupList = OtherReqInterceptor.chatAndGroupList.value
        val updateList = mutableListOf<Triple<String, String, String>>() // role, nickname, avatarUrl

        messageNoteList.forEach { note ->
            // 查找匹配的ChatAndGroup
            val matchedChat = chatAndGroupList.find { chat ->
                chat.sessionId == note.role && chat.nickname.isNotEmpty() && chat.avatarUrl.isNotEmpty()
            }

            matchedChat?.let { chat ->
                if (chat.nickname != note.nickname ||
                    chat.avatarUrl != note.avatarUrl
                ) {
                    // The in-memory note is changed as well, so it agrees with the row written
                    // below; notes already matching add nothing to updateList.
                    note.nickname = chat.nickname
                    note.avatarUrl = chat.avatarUrl
                    updateList.add(
                        Triple(
                            note.role ?: "",
                            chat.nickname,
                            chat.avatarUrl,
                        )
                    )
                }
            }
        }

        // 批量更新数据库
        if (updateList.isNotEmpty()) {
            KLog.i(TAG, "批量更新消息列表头像和昵称，共 ${updateList.size} 条")
            // All rows are written in one transaction. The dao takes role, avatarUrl, nickname in
            // that order, which is why the third element comes before the second.
            CosLoveRoomDb.database.runInTransaction {
                updateList.forEach {
                    msgDao(scope).updateAvatarAndNickname(it.first, it.third, it.second)
                }
            }
        }
    }

    /**
     * 更新头像和昵称
     *
     */
    private fun updateLiveMsgAvatarAndNameForChat(scope: CoroutineScope) {
        // 1.从本地查询需要更新头像和昵称的消息
        val allPrivateMsg = PrivateChatRoomDb.dao().getChatListWhenAvatarOrNicknameNull() ?: listOf()
        // Group rows are filtered again in memory to those lacking a nickname or an avatar;
        // private rows are used as returned.
        val allGroupMsg = GroupChatRoomDb.dao().getChatListWhenAvatarOrNicknameNull()
            ?.filter {
                it.nickname.isNullOrEmpty() || it.avatarUrl.isNullOrEmpty()
            } ?: listOf()
        KLog.i(TAG, "需要更新头像数量 privateMsgList=${allPrivateMsg.size} groupMsgList=${allGroupMsg.size}")
        if (allPrivateMsg.isEmpty() && allGroupMsg.isEmpty()) return
        // 2.查询出所有的memberId, 去重，去掉空字符串
        val memberIds = HashSet<String>()
        allPrivateMsg.forEach {
            it.fromUserId?.takeIf { id -> id.isNotEmpty() }?.let { id ->
                memberIds.add(id)
            }
        }
        allGroupMsg.forEach {
            it.fromUserId?.takeIf { id -> id.isNotEmpty() }?.let { id ->
                memberIds.add(id)
            }
        }
        KLog.i(TAG, "需要更新头像 memberIds size=${memberIds.size}")
        if (memberIds.isEmpty()) return
        //3.请求批量更新线口
        val params = ArrayMap<String, Any>()
        params["memberIds"] = memberIds
        // The whole id set goes in the request body under memberIds as one batch call.
        val responseFlow = getHostApi(scope)
            .batchChatInfo(toRequestBody(params))
        // 根据解析方式选择 FastJson 或 Gson 转换
        val httpDataFlow: Flow<BaseHttpData<JSONObject>> = if (JSONObject::class is JSONObject) {
            MsgHistoryManagerUpdateLiveMsgAvatarAndNameForChatInlinedAsHttpDataClosure(responseFlow, responseFlow)
        } else {
            MsgHistoryManagerUpdateLiveMsgAvatarAndNameForChatInlinedAsHttpDataClosure2(responseFlow, responseFlow)
        }
        // Upstream work runs on IO_COS_LOVE, and errors go to the catch closure instead of being
        // thrown here. launchIn starts collection in scope without waiting for it.
        MsgHistoryManagerUpdateLiveMsgAvatarAndNameForChatInlinedMapClosure(
            MsgHistoryManagerUpdateLiveMsgAvatarAndNameForChatInlinedCheckCodeOnlyClosure(httpDataFlow)
        )
            .flowOn(Dispatchers.IO_COS_LOVE)
            .catch(MsgHistoryManagerUpdateLiveMsgAvatarAndNameForChatClosure4())
            .launchIn(scope)
    }

    /**
     * 收集本地缺失的语音和图片资源，分批加入下载队列
     */
    private fun downloadLiveMsgVoiceImage(scope: CoroutineScope) {
        val privateMsgList = PrivateChatRoomDb.dao().getChatListByTypeImageOrVoiceForMe()
        val groupMsgList = GroupChatRoomDb.dao().getChatListByTypeImageOrVoiceForMe()
        val groupMsgListHasQuote = GroupChatRoomDb.dao().getChatListByTypeImageOrVoiceForMeHasQuote()
        val downloadList = mutableListOf<Triple<String?, Int, String>>()
        privateMsgList?.forEach {
            setUpDownloadList(
                downloadList, it.chatMsgId, it.chatMsgType, it.voiceUrl,
                it.localVoicePath, it.imgUrl, it.localImgPath
            )
        }
        groupMsgList?.forEach {
            setUpDownloadList(
                downloadList, it.chatMsgId, it.chatMsgType, it.voiceUrl,
                it.localVoicePath, it.imgUrl, it.localImgPath
            )
        }
        groupMsgListHasQuote?.forEach {
            // A quoted message passes quoteType with the quote file url and path in both the voice
            // and image slots, so setUpDownloadList uses whichever slot the type selects; rows
            // without quoteInfo are skipped.
            it.quoteInfo?.let { info ->
                setUpDownloadList(
                    downloadList, it.chatMsgId, info.quoteType, info.quoteFileUrl,
                    info.quoteFilePath, info.quoteFileUrl, info.quoteFilePath
                )
            }
        }
        if (downloadList.isEmpty()) return
        val downloadArray = downloadList.toList()
        val batchSize = 5
        // Ceiling division: 12 entries give (12 + 4) / 5 = 3 batches, covering indices 0–5, 5–10
        // and 10–12.
        val batchCount = (downloadArray.size + batchSize - 1) / batchSize
        KLog.i(TAG, "下载的资源组数量 = $batchCount，总资源数 = ${downloadArray.size}")
        for (i in 0 until batchCount) {
            val startIndex = i * batchSize
            val endIndex = minOf(startIndex + batchSize, downloadArray.size)
            val batch = downloadArray.subList(startIndex, endIndex)
            if (batch.isNotEmpty()) {
                // The batch number i is passed as the task's first argument.
                MsgRecoverService.liveChatResDownload.addTask(VoiceOrImageDownloadTask(i, batch))
            }
        }
    }

    /**
     * 本地文件不存在且有下载地址时，加入下载列表（去重）
     */
    fun setUpDownloadList(
        downloadList: MutableList<Triple<String?, Int, String>>,
        msgId: String?,
        chatMsgType: Int,
        voiceUrl: String?,
        localVoicePath: String?,
        imageUrl: String?,
        localImgPath: String?,
    ) {
        // The message type sets at most one of these flags. Any type other than voice or image
        // leaves url null, so nothing is added.
        var hasImageFile = false
        var hasVoiceFile = false
        var url: String? = null
        if (chatMsgType.isTypeVoice()) {
            hasVoiceFile = localVoicePath?.let { File(it).exists() } ?: false
            url = voiceUrl
        } else if (chatMsgType.isTypeImage()) {
            hasImageFile = localImgPath?.let { File(it).exists() } ?: false
            url = imageUrl
        }
        // Example: an image with url "u" whose local file is missing is added as (msgId, type,
        // "u"); if the file exists, nothing is added.
        if (!url.isNullOrEmpty() && !hasVoiceFile && !hasImageFile) {
            val triple = Triple(msgId, chatMsgType, url)
            // Equality covers the whole triple, so an entry with the same id, type and url from
            // more than one of the three queries is added once; contains scans the list linearly.
            if (!downloadList.contains(triple)) {
                downloadList.add(triple)
            }
        }
    }

}
