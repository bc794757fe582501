/*
 * Recovers one-to-one chat history from the server page by page and stores only the messages the
 * local private-chat database lacks. It can also backfill missing nicknames and avatars, and
 * download voice and image files. process starts a run. Each startToRecoverLiveChat call fetches
 * one page using liveNextToken and stores the response's nextToken for the following call. An
 * empty page ends the run: the counters are cleared with reset and callback.onNext passes control
 * on. Paging state, counters and startTime live on the instance, so two overlapping runs on one
 * object would share them.
 */
package com.ixbevia.coslove.manager.recovermsg

import androidx.collection.ArrayMap
import androidx.room.withTransaction

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.manager.db.bean.MessageNote
import com.ixbevia.coslove.manager.db.bean.PrivateChatNote
import com.ixbevia.coslove.manager.db.code.CosLoveRoomDb
import com.ixbevia.coslove.manager.db.code.GroupChatRoomDb
import com.ixbevia.coslove.manager.db.code.PrivateChatRoomDb
import com.ixbevia.coslove.manager.db.code.msgDao
import com.ixbevia.coslove.mvp.chatlist.VoiceOrImageDownloadTask
import com.ixbevia.coslove.mvp.chatlist.service.LiveMsgInterceptor
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.asHttpData
import com.ixbevia.coslove.utils.kt.checkCodeOnly
import com.ixbevia.coslove.utils.kt.getHostApi
import com.ixbevia.coslove.utils.kt.splitList
import com.ixbevia.coslove.utils.kt.toRequestBody

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import java.util.concurrent.atomic.AtomicReference

/**
 * 找回真人聊天消息拦截器
 */
class LiveMsgRecoverInterceptor : MsgRecoverInterceptor() {

    companion object {
        private const val TAG = "MsgRecover"
    }

    /**
     * recoverCount counts notes inserted and unRecoverCount counts notes already present. Both are
     * zeroed at the start of every updatePrivateChatList, so they describe only the latest batch.
     */
    internal var recoverCount = 0
    internal var unRecoverCount = 0
    /**
     * When null, the request asks for the first page. Each response overwrites it, so the next
     * request continues from where the last one stopped.
     */
    internal var liveNextToken: String? = null // 分页参数
    /**
     * Grows by every page's size, including messages already stored. For example, pages of 20 and
     * 7 followed by an empty page give 27.
     */
    internal var totalCount = 0 // 真人聊天记录总条数
    internal var totalUnCount = 0 // 真人聊天记录已存在数据库的

    /**
     * Set in process and read only to log the elapsed time when the empty page arrives.
     */
    internal var startTime: Long = 0

    /**
     * Returns every field to its initial value. This lets a later run on the same instance start
     * again from the first page with fresh totals.
     */
    internal fun reset() {
        liveNextToken = null
        totalCount = 0
        totalUnCount = 0
        recoverCount = 0
        unRecoverCount = 0
        startTime = 0
    }

    /**
     * Records the start time before the first request so the final log covers the whole run.
     */
    override fun process(scope: CoroutineScope, callback: MsgRecoverInterceptCallback) {

        KLog.i(TAG, "\n\n")
        KLog.i(TAG, "\n\n -- 开始恢复真人聊天记录-- \n\n")
        startTime = System.currentTimeMillis()

        startToRecoverLiveChat(scope, callback)

    }

    /**
     * Failures in the request or in parsing the response are logged and still call
     * callback.onNext, so the recovery chain moves on instead of stopping.
     */
    internal fun startToRecoverLiveChat(scope: CoroutineScope, callback: MsgRecoverInterceptCallback) {

        getHostApi().recoverPrivateMsg(liveNextToken)
            .asHttpData<JSONObject>()
            .checkCodeOnly()
            .map { data ->
                // 记录分页参数并解析本页的聊天记录
                liveNextToken = data.getString("nextToken")
                // A missing list field becomes an empty list. That is handled the same as the end
                // of history in the next step.
                val list = data.getJSONArray("list")?.toJavaList(PrivateChatNote::class.java).orEmpty()
                totalCount += list.size
                list
            }
            .flowOn(Dispatchers.IO_COS_LOVE)
            .catch {
                KLog.i(TAG, "恢复真人聊天记录失败 ${it.message}")
                callback.onNext(scope)
            }
            .map { list ->
                if (list.isEmpty()) {
                    // An empty page is the only end condition here. reset must run before onNext
                    // so the instance is clean for the next run.
                    KLog.i(TAG, "真人聊天记录恢复完成 总数 = $totalCount 耗时 = ${System.currentTimeMillis() - startTime}")
                    reset()
                    callback.onNext(scope)
                } else {
                    // A non-empty page is handed off for storing; this method issues no further
                    // request itself.
                    handlerPrivateMsg(list, scope, callback)
                }
            }
            .launchIn(scope)
    }

    /**
     * 仅处理新增数据
     *
     * 会根据 chatId(单聊的聊天Id) 分组处理
     *
     * chatMsgId（消息Id服务器返回是不重复的）
     * 尝试在本地数据查找该消息记录，
     * 找得到不处理
     * 找不到先判断该消息是否已撤回
     * 插入本地记录
     *
     * 最后如果恢复并缓存新消息了，
     * 1、处理私聊会话管理记录
     * 2、更新会话消息列表
     */
    @Synchronized
    internal fun handlerPrivateMsg(
        privateChatNotes: List<PrivateChatNote>,
        scope: CoroutineScope,
        callback: MsgRecoverInterceptCallback
    ) {
        // Runs the page handling on the IO_COS_LOVE dispatcher. It passes this interceptor, the
        // notes, the scope and the callback to the closure.
        scope.launch(Dispatchers.IO_COS_LOVE, block = LiveMsgRecoverInterceptorHandlerPrivateMsgClosure(privateChatNotes, this, scope, callback))
    }

    /**
     * Checks and inserts the whole batch inside one Room transaction on the private-chat database.
     * It returns null when no note was inserted.
     */
    internal suspend fun updatePrivateChatList(chatId: String?, list: List<PrivateChatNote>): PrivateChatNote? {

        return PrivateChatRoomDb.with().withTransaction {

            // Zeroed here, so a caller reading them after this returns sees counts for this list
            // only.
            recoverCount = 0
            unRecoverCount = 0

            var lastChatMsgNote: PrivateChatNote? = null
            for (note in list) {

                // Identifies an existing message by chatId plus chatMsgId. A null value for either
                // is looked up as an empty string.
                val noteDb = PrivateChatRoomDb.dao()
                    .getPrivateChatNote(chatId = chatId.orEmpty(), msgId = note.chatMsgId.orEmpty())
                // 该消息记录不存在
                if (noteDb == null) {
                    // 标记消息已读
                    note.isRead = true
                    // 消息Id在撤回列表里，标记为已撤回
                    if (LiveMsgInterceptor.revokeList.contains(note.chatMsgId)) {
                        // Recovered notes are marked read, and any note whose id is in
                        // LiveMsgInterceptor.revokeList is stored as revoked.
                        note.isRevoke = 1
                    }

                    // 引用的消息Id在撤回列表里，标记引用已撤回
                    if (LiveMsgInterceptor.revokeList.contains(note.quoteInfo?.quoteMsgId)) {
                        // Does nothing when the note has no quoteInfo.
                        note.quoteInfo?.quoteIsRevoke = 1
                    }
                    KLog.i(TAG, "插入聊天 = $note")
                    // 插入本地记录
                    PrivateChatRoomDb.dao().insert(note)

                    // Takes the list's last element, not the note just inserted. With notes A, B
                    // and C where only A is new, this is C, recoverCount is 1 and unRecoverCount
                    // is 2.
                    lastChatMsgNote = list.getOrNull(list.lastIndex)
                    recoverCount++
                } else {
                    unRecoverCount++
                    KLog.i(TAG, "消息已存在，不处理 $note")
                }
            }

            lastChatMsgNote
        }
    }

    /**
     * 更新私聊的头像和昵称
     */
    internal fun updatePrivateChatAvatarOrNickname(scope: CoroutineScope) {

        // Runs the query and filtering on the IO_COS_LOVE dispatcher. It asks for profiles only
        // when at least one usable user id remains.
        scope.launch(Dispatchers.IO_COS_LOVE) {

            // 获取 nickname 和 avatar 任一为 null 的消息记录
            val chatListWhenAvatarOrNicknameNull = PrivateChatRoomDb.dao()
                .getChatListWhenAvatarOrNicknameNull()

            if (chatListWhenAvatarOrNicknameNull.isNullOrEmpty()) {
                return@launch
            }

            // 去除重复的用户 id
            val memberIds = arrayListOf<String>()
            // Keeps the first occurrence of each non-empty fromUserId, in order. For example, a,
            // null, a, b becomes a, b.
            chatListWhenAvatarOrNicknameNull.forEach {
                val fromUserId = it.fromUserId
                if (fromUserId.isNullOrEmpty() || memberIds.contains(fromUserId)) {
                    return@forEach
                }
                memberIds.add(fromUserId)
            }

            if (memberIds.isEmpty()) {
                return@launch
            }

            requestPrivateChatAvatarOrNickname(scope, memberIds)

        }
    }

    /**
     * 请求头像 昵称 并更新之前的私聊记录
     */
    private fun requestPrivateChatAvatarOrNickname(scope: CoroutineScope, memberIds: List<String>) {

        // The request body carries the single key memberIds holding the deduplicated id list.
        val map = ArrayMap<String, Any>()
        map["memberIds"] = memberIds
        val body = map.toRequestBody()

        getHostApi()
            .batchChatInfo(body)
            .asHttpData<JSONObject>()
            .checkCodeOnly()
            .map { data ->
                // 按用户 id 更新私聊记录的头像和昵称
                val infoList = data.getJSONArray("list")?.toJavaList(JSONObject::class.java).orEmpty()
                // The notes are queried again when the response arrives, so updates apply to the
                // table as it is then, not to the earlier snapshot.
                val noteList = PrivateChatRoomDb.dao().getChatListWhenAvatarOrNicknameNull().orEmpty()
                for (info in infoList) {
                    val memberId = info.getString("memberId")
                    // Every stored note from that member gets the returned nickname and avatarUrl,
                    // even null ones, and is written back one by one. Errors are only logged;
                    // nothing is called back.
                    noteList.filter { it.fromUserId == memberId }.forEach { note ->
                        note.nickname = info.getString("nickname")
                        note.avatarUrl = info.getString("avatarUrl")
                        PrivateChatRoomDb.dao().update(note)
                    }
                }
            }
            .flowOn(Dispatchers.IO_COS_LOVE)
            .catch { KLog.i(TAG, "更新私聊头像昵称失败 ${it.message}") }
            .launchIn(scope)
    }

    /**
     * 更新消息列表头像和昵称
     */
    internal fun updateMsgListAvatarOrNickname(scope: CoroutineScope) {

        // Unlike the private-chat version, rows are filtered in memory, and a null or an empty
        // nickname or avatarUrl both count as missing.
        scope.launch(Dispatchers.IO_COS_LOVE) {

            val msgDao = msgDao()

            // 获取 nickname 和 avatar 任一为 null 的消息列表
            val msgList = msgDao.getAllMessageList()
                ?.filter { it.nickname.isNullOrEmpty() || it.avatarUrl.isNullOrEmpty() }

            if (msgList.isNullOrEmpty()) {
                return@launch
            }

            // 去除重复的用户 id
            val memberIds = arrayListOf<String>()
            // Dedupes chatMemberId the same way, skipping null or empty ids.
            msgList.forEach {
                val chatMemberId = it.chatMemberId
                if (chatMemberId.isNullOrEmpty() || memberIds.contains(chatMemberId)) {
                    return@forEach
                }
                memberIds.add(chatMemberId)
            }

            if (memberIds.isEmpty()) {
                return@launch
            }

            requestMsgListAvatarOrNickname(scope, memberIds)
        }
    }

    /**
     * 请求头像 昵称 并更新消息列表
     */
    private fun requestMsgListAvatarOrNickname(scope: CoroutineScope, memberIds: List<String>) {

        val map = ArrayMap<String, Any>()
        map["memberIds"] = memberIds
        val body = map.toRequestBody()

        getHostApi()
            .batchChatInfo(body)
            .asHttpData<JSONObject>()
            .checkCodeOnly()
            .map { data ->
                // 按用户 id 更新消息列表的头像和昵称
                val infoList = data.getJSONArray("list")?.toJavaList(JSONObject::class.java).orEmpty()
                val msgDao = msgDao()
                // This reload is unfiltered, so every message-list row with a matching
                // chatMemberId is updated, including rows whose name and avatar were already set.
                val msgList = msgDao.getAllMessageList().orEmpty()
                for (info in infoList) {
                    val memberId = info.getString("memberId")
                    msgList.filter { it.chatMemberId == memberId }.forEach { note ->
                        note.nickname = info.getString("nickname")
                        note.avatarUrl = info.getString("avatarUrl")
                        msgDao.update(note)
                    }
                }
            }
            .flowOn(Dispatchers.IO_COS_LOVE)
            .catch { KLog.i(TAG, "更新消息列表头像昵称失败 ${it.message}") }
            .launchIn(scope)

    }

    /**
     * Not a suspend function, and it does not switch dispatcher. Both DAO queries run on the
     * caller's thread.
     */
    internal fun downloadVoiceOrImage(
        scope: CoroutineScope,
        callback: MsgRecoverInterceptCallback
    ) {
        // 获取需要下载的资源
        // 私聊语音 图片
        val privateMsgList = PrivateChatRoomDb.dao().getChatListByTypeImageOrVoiceForMe()
        // Null results from either query count as nothing to download.
        KLog.i(TAG, "privateMsgList size = ${privateMsgList?.size}")
        // 群文本引用语音 图片
        val groupMsgListHasQuote =
            GroupChatRoomDb.dao().getChatListByTypeImageOrVoiceForMeHasQuote()

        // Filled only through MsgRecoverService.setUpDownloadList, once per private note and once
        // per group note that has quoteInfo.
        val downloadList = arrayListOf<Triple<String?, Int, String>>()
        privateMsgList?.forEach {
            MsgRecoverService.setUpDownloadList(
                downloadList,
                it.chatMsgId,
                it.chatMsgType,
                it.voiceUrl,
                it.localVoicePath,
                it.imgUrl,
                it.localImgPath
            )
        }
        // Group notes contribute only their quoted file. Notes without quoteInfo are skipped.
        groupMsgListHasQuote?.forEach {
            val quoteInfo = it.quoteInfo

            if (quoteInfo == null) {
                return@forEach
            }

            // The quote has one URL and one path. They are passed in both the voice and the image
            // slots, and quoteType is used as the message type.
            MsgRecoverService.setUpDownloadList(
                downloadList,
                it.chatMsgId,
                quoteInfo.quoteType,
                quoteInfo.quoteFileUrl,
                quoteInfo.quoteFilePath,
                quoteInfo.quoteFileUrl,
                quoteInfo.quoteFilePath
            )
        }
        KLog.i(TAG, "downloadList size = ${downloadList.size}")
        // With nothing to download the chain continues at once. Otherwise onNext is left to the
        // download tasks' closure.
        if (downloadList.isEmpty()) {
            callback.onNext(scope)
        } else {

            // 拆分成多组下载
            val resGroupList = downloadList.splitList(5)
            // Groups come from splitList(5) and are queued on
            // MsgRecoverService.liveChatResDownload in index order, with the index passed as sort.
            KLog.i(TAG, "下载的资源组数量 = ${resGroupList.size}")
            // One AtomicReference, starting at 0, is shared by every group's closure along with
            // the full group list and the callback.
            val onResult = AtomicReference<Int?>(0)

            resGroupList.forEachIndexed { sort, list ->
                MsgRecoverService.liveChatResDownload.let {
                    it.addTask(
                        VoiceOrImageDownloadTask(
                            sort,
                            list,
                            // 所有资源组下载完成后进入下一步
                            LiveMsgRecoverInterceptorDownloadVoiceOrImageClosure3x1(onResult, resGroupList, callback, scope)
                        )
                    )
                }

            }
        }
    }

    /**
     * 私聊消息中得到私聊会话管理记录
     */
    internal suspend fun updateLiveMessageList(role: String?, lastChatMsgNote: PrivateChatNote?) {

        // Matches the incoming role against the role of each entry in
        // MsgRecoverService.currMessageList. A null role only matches an entry whose role is also
        // null.
        val isExistMsg =
            MsgRecoverService.currMessageList.firstOrNull { role == it.role } != null

        if (!isExistMsg) {

            // 要更新 messageList
            lastChatMsgNote?.let {

                // A conversation row is created only when the chat is absent and a note was
                // actually recovered. A null lastChatMsgNote inserts nothing.
                CosLoveRoomDb.db().withTransaction {
                    // 由最后一条私聊消息生成会话记录
                    val messageNote = MessageNote()
                    // The new row takes role from the note's chatId and chatMemberId from its
                    // fromUserId. Nickname and avatar stay unset, so updateMsgListAvatarOrNickname
                    // can fill them later.
                    messageNote.role = it.chatId
                    messageNote.chatMemberId = it.fromUserId
                    msgDao().insert(messageNote)
                }
            }

        } else {
            // Existing conversations are left as they are; only a log is written.
            KLog.i(TAG, "=========================")
            KLog.i(TAG, "chatId $role 已在消息列表中存在，不处理")
            KLog.i(TAG, "=========================")
        }
    }
}
