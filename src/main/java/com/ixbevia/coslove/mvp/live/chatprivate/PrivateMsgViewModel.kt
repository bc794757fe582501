/*
 * Backs a one-to-one chat screen in four ways: it pages messages from the local Room store into
 * msgListData, marks a chat read, finds messages stored while the list was disconnected, and polls
 * the partner's online status. Page loads and the read update are launched on IO_COS_LOVE as
 * separate closure classes. The page-result closure sets msgListData and then clears
 * isLoadMoreIng. init must be given a non-empty partner id before startCheckOnlineStatusTask,
 * otherwise polling never starts.
 */
package com.ixbevia.coslove.mvp.live.chatprivate

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixbevia.coslove.bean.OnlineStatusBean
import com.ixbevia.coslove.http.requester.liveChatApi
import com.ixbevia.coslove.manager.TimeManager
import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 真人私聊消息：分页读取本地消息、标记已读、重连后补齐新消息、轮询对方在线状态
 */
class PrivateMsgViewModel : ViewModel() {

    companion object {
        private const val TAG = "ChatPrivate"

        /**
         * 在线状态刷新间隔
         */
        private const val ONLINE_STATUS_INTERVAL = 30_000L
    }

    /**
     * first: true 刷新整页, false 加载更多的一页
     */
    val msgListData: MutableLiveData<Pair<Boolean, List<ChatMsgInfo>>> = MutableLiveData()

    /**
     * 重连后新增的消息
     */
    val newMsgListData: MutableLiveData<List<ChatMsgInfo>> = MutableLiveData()

    val onlineStatusLd = MutableLiveData<OnlineStatusBean?>()

    /**
     * Guards against overlapping page loads; cleared once a page is delivered or a refresh starts.
     */
    @Volatile
    var isLoadMoreIng = false

    internal val pageSize = 50

    /**
     * 分页查询的时间起点
     */
    internal var pageTime = TimeManager.currentTimeMillis()

    private var chatMemberId: String? = null

    private var onlineStatusJob: Job? = null

    /**
     * @param chatMemberId 对方的用户id，用于查询在线状态
     */
    fun init(chatMemberId: String?) {
        this.chatMemberId = chatMemberId
    }

    /**
     * Clearing the guard first means a refresh is never refused because of a pending page load,
     * and the cursor restarts from the current time.
     */
    fun refreshMsgList(chatId: String) {
        isLoadMoreIng = false
        pageTime = TimeManager.currentTimeMillis()
        loadMsgList(chatId, false)
    }

    fun nextPageMsgList(chatId: String, time: Long) {
        // Only one page load at a time: a call made while one is pending is dropped, not queued.
        // The guard is cleared when a page is published or by refreshMsgList.
        if (isLoadMoreIng) {
            return
        }
        isLoadMoreIng = true
        pageTime = time
        KLog.i(TAG, "加载下一页 chatId=$chatId time=$time")
        loadMsgList(chatId, true)
    }

    private fun loadMsgList(chatId: String, isLoadMore: Boolean) {
        viewModelScope.launch(
            Dispatchers.IO_COS_LOVE,
            block = PrivateMsgViewModelLoadMsgListClosure(chatId, this, isLoadMore)
        )
    }

    fun updateAllMsgIsRead(chatId: String) {
        viewModelScope.launch(
            Dispatchers.IO_COS_LOVE,
            block = PrivateMsgViewModelUpdateAllMsgIsReadClosure(chatId)
        )
    }

    /**
     * 重连时对比数据库和当前列表的最后一条消息，把列表之后新增的消息发到 newMsgListData
     */
    fun handlerMsgChangeWhenReConnect(sessionId: String?, oldMsgList: List<ChatMsgInfo>) {
        viewModelScope.launch(Dispatchers.IO_COS_LOVE) {
            // A null sessionId queries with an empty id.
            val newList = RoomManager.livePrivate().getAllChatList(sessionId ?: "")
            val lastMsgDb = newList.lastOrNull()
            val lastMsgList = oldMsgList.lastOrNull()
            // Either side empty means there is nothing to compare against, so nothing is posted.
            if (lastMsgDb == null || lastMsgList == null) {
                KLog.i(TAG, "出现空的情况，代表数据异常，先不管")
                return@launch
            }
            // Id, type and content of the two last messages are compared. For example, the same id
            // with edited content still counts as changed.
            val isChanged = lastMsgDb.chatMsgId != lastMsgList.chatMsgId ||
                    lastMsgDb.chatMsgType != lastMsgList.chatMsgType ||
                    lastMsgDb.content != lastMsgList.content
            if (!isChanged) return@launch
            val list = ArrayList<ChatMsgInfo>()
            // Walks the stored list from its newest entry back to the list's last id, collecting
            // what lies after it. Example: db ids [a,b,c,d] with a list ending at b collects d,
            // then c. If that id is missing from the db, every stored message is collected. If it
            // is the db's last id (content changed), nothing is collected.
            var i = newList.lastIndex
            while (i >= 0) {
                val item = newList[i]
                if (item.chatMsgId == lastMsgList.chatMsgId) {
                    break
                }
                list.add(item)
                i--
            }
            KLog.i(TAG, "私聊新消息数量 = ${list.size}")
            if (list.isNotEmpty()) {
                // Restores oldest-first order, e.g. [d,c] becomes [c,d].
                val temp = list.reversed()
                // LiveData.value may only be set on the main thread.
                withContext(Dispatchers.Main) {
                    newMsgListData.value = temp
                }
            }
        }
    }

    /**
     * 开始轮询对方在线状态，开始时马上刷新一次；重复调用会重启任务
     */
    fun startCheckOnlineStatusTask() {
        val memberId = chatMemberId
        if (memberId.isNullOrEmpty()) return
        // A repeated start cancels the running loop, so only one poll is ever active.
        onlineStatusJob?.cancel()
        onlineStatusJob = viewModelScope.launch {
            while (isActive) {
                // A cancellation thrown during the request is caught here and only logged. The
                // delay below then throws and ends the loop.
                runCatching {
                    withContext(Dispatchers.IO_COS_LOVE) { liveChatApi.getOnlineStatus(memberId) }
                }.onSuccess { response ->
                    if (response?.isSuccess() == true) {
                        onlineStatusLd.value = response.data
                    }
                }.onFailure {
                    KLog.i(TAG, "获取在线状态失败 ${it.message}")
                }
                // The wait counts from the end of each attempt, so the first request runs at once
                // and the next one about 30 s after it returns.
                delay(ONLINE_STATUS_INTERVAL)
            }
        }
    }
}
