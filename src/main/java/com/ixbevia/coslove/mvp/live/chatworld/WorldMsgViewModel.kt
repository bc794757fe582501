/*
 * Backs a group chat message screen. It loads message pages from the server through a chain of
 * flow stage objects, marks the group's messages read, and queues voice and image downloads from
 * the local database. It also reconciles messages after a reconnect and fetches the group notice,
 * publishing results to the view through LiveData. Paging state is shared between calls:
 * isLoadMoreIng blocks overlapping next-page loads and is cleared by refreshMsgList and by the
 * handlers in groupPageMsg and updateAvatarAndNickname. firstMsgTime holds the timestamp the
 * current page is anchored to. Work runs inside viewModelScope, so it is cancelled when the
 * ViewModel is cleared.
 */
package com.ixbevia.coslove.mvp.live.chatworld

import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.GroupNotice
import com.ixbevia.coslove.manager.TimeManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.manager.db.code.GroupChatRoomDb
import com.ixbevia.coslove.manager.recovermsg.MsgRecoverService
import com.ixbevia.coslove.mvp.chatlist.VoiceOrImageDownloadTask
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.asHttpData
import com.ixbevia.coslove.utils.kt.checkCode
import com.ixbevia.coslove.utils.kt.checkCodeOnly
import com.ixbevia.coslove.utils.kt.hostApi
import com.ixbevia.coslove.utils.kt.splitList
import com.ixbevia.coslove.utils.kt.toRequestBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

class WorldMsgViewModel : ViewModel() {
    /**
     * Only updateAvatarAndNickname posts here, always with false and the loaded results, whether
     * the batch lookup succeeds or fails.
     */
    val msgListData: MutableLiveData<Pair<Boolean, List<ChatMsgInfo>>> =
        MutableLiveData()
    val newMsgListData: MutableLiveData<List<ChatMsgInfo>> = MutableLiveData()

    val noticeLd = MutableLiveData<GroupNotice>()

    //自动加载下一页的变量
    val autoNextPagerLd = MutableLiveData<Boolean>()

    @Volatile
    var isLoadMoreIng = false

    internal val pageSize = 50

    /**
     * Starts at the current time. refreshMsgList resets it to now, and nextPageMsgList replaces it
     * with the caller's timestamp.
     */
    internal var firstMsgTime = TimeManager.currentTimeMillis()

    fun updateAllMsgIsRead(groupId: String) {
        //1.更新当前群组所有消息的已读状态(无论消息状态和发送类型)
        viewModelScope.launch(Dispatchers.IO_COS_LOVE, block = WorldMsgViewModelUpdateAllMsgIsReadClosure(groupId))
    }

    /**
     * 刷新消息列表
     */
    fun refreshMsgList(groupId: String) {
        // Clearing the flag lets a refresh proceed even while a page load is pending. The load
        // then runs with isLoadMore false, an empty firstMsgId and faultTag 0.
        isLoadMoreIng = false
        firstMsgTime = TimeManager.currentTimeMillis()
        loadMsgList(false, groupId, "", 0)
    }

    /**
     * 加载消息下一页
     */
    fun nextPageMsgList(groupId: String, firstMsgId: String, firstMsgTime: Long, faultTag: Int) {
        // Drops the call while a page load is running, so repeated scroll triggers start only one
        // request.
        if (isLoadMoreIng) {
            return
        }
        isLoadMoreIng = true
        // The parameter shadows the field, so this. is needed to store the caller's timestamp.
        this.firstMsgTime = firstMsgTime
        KLog.i(TAG, "加载下一页 , firstMsgTime = $firstMsgTime faultTag = $faultTag")
        loadMsgList(true, groupId, firstMsgId, faultTag)
    }

    /**
     * 加载消息列表
     */
    private fun loadMsgList(isLoadMore: Boolean, groupId: String, firstMsgId: String, faultTag: Int) {
        newLoadMsgListFun(isLoadMore, groupId, firstMsgId, faultTag)
    }

    private fun newLoadMsgListFun(
        isLoadMore: Boolean,
        groupId: String,
        firstMsgId: String,
        faultTag: Int
    ) {
        viewModelScope.launch(Dispatchers.IO_COS_LOVE) {
            WorldMsgViewModelNewLoadMsgListFunClosure(isLoadMore, groupId, this@WorldMsgViewModel, faultTag, firstMsgId).invoke(this)
        }
    }


    /**
     * 分页请求聊天室消息
     */
    internal fun groupPageMsg(groupId: String?, timestamp: Long, firstMsgId: String, faultTag: Int) {
        // A null groupId is sent as an empty string. Each later stage wraps the previous flow, and
        // the final stage is given this ViewModel.
        val pageFlow = hostApi.groupPageMsg(timestamp, groupId ?: "")
            .asHttpData<JSONObject>()
            .checkCodeOnly()
        val msgHistoryInfo = WorldMsgViewModelGroupPageMsgInlinedMapClosure(pageFlow, faultTag, firstMsgId, groupId)
        val msgHistoryList = WorldMsgViewModelGroupPageMsgInlinedMapClosure2(msgHistoryInfo)
        val chatMsgList = WorldMsgViewModelGroupPageMsgInlinedMapClosure3(msgHistoryList, groupId)
        val mergedList = WorldMsgViewModelGroupPageMsgInlinedMapClosure4(chatMsgList, this)
        WorldMsgViewModelGroupPageMsgInlinedMapClosure6(WorldMsgViewModelGroupPageMsgInlinedMapClosure5(mergedList)
            .flowOn(Dispatchers.IO_COS_LOVE)
            .catch {
                // Any failure in the chain clears the paging flag, so the next nextPageMsgList
                // call is not ignored.
                it.printStackTrace()
                isLoadMoreIng = false
            }, this).launchIn(viewModelScope)
    }

    /**
     * 更新头像和昵称(回调拉取数据的代码段).
     */
    internal fun updateAvatarAndNickname(results: List<ChatMsgInfo>, memberIds: List<String>) {
        //1.批量获取头像和昵称
        val params = ArrayMap<String, Any>()
        params["memberIds"] = memberIds
        AvatarNicknameMapFlow(hostApi.batchChatInfo(params.toRequestBody())
            .asHttpData<JSONObject>()
            .checkCodeOnly())
            .flowOn(Dispatchers.IO_COS_LOVE)
            .catch {
                // Both branches clear the paging flag and post the same results, so the list still
                // appears if the lookup fails. Setting .value directly works because flowOn moves
                // only the upstream stages to IO, while catch and map run in viewModelScope on the
                // main thread.
                it.printStackTrace()
                isLoadMoreIng = false
                msgListData.value = Pair(false, results)
            }.map {
                isLoadMoreIng = false
                msgListData.value = Pair(false, results)
            }.launchIn(viewModelScope)
    }

    /**
     * 将数据库中的语音或者图片消息(含引用消息)分组加入下载任务
     */
    internal fun downloadVoiceOrImage() {
        // Both queries run on the calling thread, so callers must not be on the main thread.
        val groupMsgList =
            GroupChatRoomDb.dao()
                .getChatListByTypeImageOrVoiceForMe()
        val groupMsgListHasQuote =
            GroupChatRoomDb.dao()
                .getChatListByTypeImageOrVoiceForMeHasQuote()
        val downloadList = mutableListOf<Triple<String?, Int, String>>()
        // Null query results are skipped. Each message passes its own voice and image URLs and
        // local paths, and setUpDownloadList decides what to append.
        groupMsgList?.forEach {
            MsgRecoverService.setUpDownloadList(
                downloadList,
                it.chatMsgId, it.chatMsgType, it.voiceUrl, it.localVoicePath, it.imgUrl, it.localImgPath
            )
        }
        groupMsgListHasQuote?.forEach {
            val info = it.quoteInfo
            info?.run {
                // The quote's single URL and path fill both the voice and image slots, and
                // quoteType serves as the message type.
                MsgRecoverService.setUpDownloadList(
                    downloadList,
                    it.chatMsgId, info.quoteType, info.quoteFileUrl, info.quoteFilePath, info.quoteFileUrl, info.quoteFilePath
                )
            }
        }
        if (downloadList.isEmpty()) {
            return
        }
        //5个文件作为一个下载单位
        val downloadGroup = downloadList.splitList(5)
        KLog.i(TAG, "翻页->下载的资源组数量 = ${downloadGroup.size}")
        //当前切片的个数
        //资源的组列表
        downloadGroup.forEachIndexed { index, it ->
            if (it.size > 0) {
                // Each non-empty group becomes one task, numbered by its position in
                // downloadGroup.
                MsgRecoverService.liveChatResDownload.addTask(VoiceOrImageDownloadTask(index, it))
            }
        }
    }

    /**
     * 重连时处理消息的变化
     */
    fun handlerMsgChangeWhenReConnect(sessionId: String?, oldMsgList: List<ChatMsgInfo>) {
        viewModelScope.launch(Dispatchers.IO_COS_LOVE) {
            // Reconciliation runs on the IO dispatcher, and the stage object is given this
            // ViewModel so it can reach its state.
            WorldMsgViewModelHandlerMsgChangeWhenReConnectClosure(sessionId, oldMsgList, this@WorldMsgViewModel).invoke(this)
        }
    }

    fun requestPublicNotice(groupId: String) {
        // Uses checkCode rather than checkCodeOnly. The resulting GroupNotice is posted in map on
        // the main-thread collector.
        WorldMsgViewModelRequestPublicNoticeInlinedMapClosure(hostApi.getGroupInfo(groupId)
            .asHttpData<JSONObject>()
            .checkCode())
            .flowOn(Dispatchers.IO_COS_LOVE)
            .map {
                noticeLd.value = it
            }.launchIn(viewModelScope)
    }

    companion object {
        private const val TAG = "WorldMsgViewModel"
    }


    /**
     * Only calls the base implementation. The framework cancels coroutines in viewModelScope on
     * clearing.
     */
    override fun onCleared() {
        super.onCleared()
    }
}
