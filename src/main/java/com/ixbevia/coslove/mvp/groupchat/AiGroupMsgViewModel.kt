/*
 * Holds the state of an AI group chat screen and starts all its work in viewModelScope. Paging
 * goes through refreshMsgList or nextPageMsgList, which set firstMsgTime and the isLoadMoreIng
 * guard before loadMsgList launches a block on the IO_COS_LOVE dispatcher. Server calls build an
 * ArrayMap body, wrap the hostApi response with asHttpData, check its code, run upstream on
 * IO_COS_LOVE and send errors to a catch block. A repeating 30-second tick drives the timeout
 * check, which onCleared stops. Observers read the MutableLiveData fields.
 */
package com.ixbevia.coslove.mvp.groupchat

import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.manager.TimeManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.asHttpData
import com.ixbevia.coslove.utils.kt.checkCode
import com.ixbevia.coslove.utils.kt.checkCodeOnly
import com.ixbevia.coslove.utils.kt.hostApi
import com.ixbevia.coslove.utils.kt.launchWithCatch
import com.ixbevia.coslove.utils.kt.toRequestBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

class AiGroupMsgViewModel : ViewModel() {
    companion object {
        private const val TAG = "AiGroupMsgViewModel"
    }

    val msgListData = MutableLiveData<Pair<Boolean, List<ChatMsgInfo>>>()
    val newMsgListData = MutableLiveData<List<ChatMsgInfo>>()
    /**
     * Time cursor for paging. It starts at the current time and is reset to it on every refresh,
     * while nextPageMsgList overwrites it with the caller's value before loading.
     */
    internal var firstMsgTime: Long = TimeManager.currentTimeMillis()
    val aiMsgTimeOutLd = MutableLiveData<Boolean>()
    internal val pageSize = 100

    @Volatile
    var isLoadMoreIng = false

    fun refreshMsgList(aiGroupId: String?) {
        if (aiGroupId.isNullOrEmpty()) return
        // 刷新时，终止加载更多
        isLoadMoreIng = false
        // Resetting to now means a refresh ignores any cursor left by earlier paging.
        firstMsgTime = TimeManager.currentTimeMillis()
        loadMsgList(aiGroupId, false)
    }

    fun nextPageMsgList(aiGroupId: String, firstMsgTime: Long) {
        // A second call while a page is pending returns without loading, so two scroll events in a
        // row give one request.
        if (isLoadMoreIng) return
        isLoadMoreIng = true
        this.firstMsgTime = firstMsgTime
        loadMsgList(aiGroupId, true)
    }

    private fun loadMsgList(aiGroupId: String, isLoadMore: Boolean) {
        // The block receives this view model, so it can reach firstMsgTime, pageSize,
        // isLoadMoreIng and the LiveData fields.
        viewModelScope.launch(
            Dispatchers.IO_COS_LOVE,
            block = AiGroupMsgViewModelLoadMsgListClosure(aiGroupId, this, isLoadMore)
        )
    }

    /**
     * The flow is started in viewModelScope and nothing is returned to the caller, so failures
     * only reach the catch block.
     */
    internal fun deleteAiGroupMsgHttp(groupId: String, msgIds: List<String>, type: Int) {
        val params: MutableMap<String, Any> = ArrayMap()
        params["aiGroupId"] = groupId
        params["msgIds"] = msgIds
        params["type"] = type
        hostApi.deleteAiGroupMsg(params.toRequestBody()).asHttpData<String>()
            .checkCode()
            .flowOn(Dispatchers.IO_COS_LOVE)
            .catch(AiGroupMsgViewModelDeleteAiGroupMsgHttpClosure())
            .launchIn(viewModelScope)
    }

    fun startGroupChat(groupId: String?) {
        if (groupId.isNullOrEmpty()) return
        // Passes true as the second argument and uses checkCodeOnly rather than checkCode.
        hostApi.startGroupChat(groupId, true).asHttpData<String>()
            .checkCodeOnly()
            .flowOn(Dispatchers.IO_COS_LOVE).catch(AiGroupMsgViewModelStartGroupChatClosure())
            .launchIn(viewModelScope)
    }

    /**
     * 删除AI群消息
     * @param groupId 群ID
     * @param msgIds 消息ID列表
     * @param type 删除的类型
     * @param adapter adapter
     * @param reqDeleteHttp 是否需要删除服务器消息
     * @param callback 回调
     */
    fun deleteAiGroupMsg(
        groupId: String?,
        msgIds: List<String>,
        type: Int,
        adapter: BindingAdapter?,
        reqDeleteHttp: Boolean = true,
        callback: ((List<Int>) -> Unit)
    ) {
        // When groupId is null or empty, or adapter is null, nothing is launched and callback is
        // not invoked.
        if (groupId.isNullOrEmpty()) return
        if (adapter == null) return
        // Copies only the ChatMsgInfo items before switching thread, so the background block works
        // on a snapshot. The cast holds because mapNotNull builds an ArrayList.
        val sourceMsgList = adapter.mutable.mapNotNull { it as? ChatMsgInfo } as MutableList<ChatMsgInfo>
        viewModelScope.launch(
            Dispatchers.IO_COS_LOVE,
            block = AiGroupMsgViewModelDeleteAiGroupMsgClosure(
                msgIds, adapter, groupId, sourceMsgList, callback,
                reqDeleteHttp, this, type
            )
        )
    }

    fun resetAiGroup(groupId: String) {
        val params: MutableMap<String, Any> = ArrayMap()
        params["aiGroupId"] = groupId
        // Same request shape as deleteAiGroupMsgHttp but carries only aiGroupId, with no empty
        // check on it.
        hostApi.resetAiGroup(params.toRequestBody()).asHttpData<String>().checkCode()
            .flowOn(Dispatchers.IO_COS_LOVE)
            .catch(AiGroupMsgViewModelResetAiGroupClosure())
            .launchIn(viewModelScope)
    }

    private var checkTimeOutJob: Job? = null

    /**
     * 检查AIGC消息是否超时
     */
    fun checkAIMsgTimeOut() {
        // Cancelling any running checker first keeps one ticking loop instead of one per call.
        checkTimeOutJob?.let {
            if (it.isActive) it.cancel()
        }
        // Uses plain Dispatchers.IO, unlike the other launches. The flow never completes: it emits
        // 1 every 30,000 ms until cancelled, so the first check runs 30 s after the call, not at
        // once.
        checkTimeOutJob = viewModelScope.launch(Dispatchers.IO) {
            flow {
                while (true) {
                    delay(30 * 1000L)
                    emit(1)
                }
            }.collect(AiGroupMsgViewModelCheckAIMsgTimeOutClosure1x2(this@AiGroupMsgViewModel))
        }
    }

    fun cancelCheckAIMsgTimeOut() {
        // Does nothing if no check was ever started.
        checkTimeOutJob?.cancel()
    }

    fun updateAllMsgIsRead(groupId: String?) {
        if (groupId.isNullOrEmpty()) return
        viewModelScope.launch(
            Dispatchers.IO_COS_LOVE,
            block = AiGroupMsgViewModelUpdateAllMsgIsReadClosure(groupId)
        )
    }

    fun deleteCapsuleEnd(it: ChatMsgInfo?) {
        if (it == null) return
        viewModelScope.launchWithCatch(
            Dispatchers.IO_COS_LOVE,
            block = AiGroupMsgViewModelDeleteCapsuleEndClosure(it)
        )
    }

    override fun onCleared() {
        super.onCleared()
        cancelCheckAIMsgTimeOut()
    }

    fun updateMsgItemInfo(aiGroupId: String?, last: ChatMsgInfo?) {
        // Returns early if the id is null or empty or the message is null.
        if (aiGroupId.isNullOrEmpty()) return
        if (last == null) return
        viewModelScope.launch(
            Dispatchers.IO_COS_LOVE,
            block = AiGroupMsgViewModelUpdateMsgItemInfoClosure(aiGroupId, last)
        )
    }

    /**
     * 断线重连时的消息处理
     *
     * @param aiGroupId 群ID
     * @param oldMsgList 之前的消息列表
     */
    fun handlerMsgChangeWhenReConnect(aiGroupId: String?, oldMsgList: List<ChatMsgInfo>) {
        // aiGroupId is passed on without a null check, so the block gets it as nullable.
        viewModelScope.launch(
            Dispatchers.IO_COS_LOVE,
            block = AiGroupMsgViewModelHandlerMsgChangeWhenReConnectClosure(aiGroupId, oldMsgList, this)
        )
    }

    fun updateMsgAvatarNickname(chatMsgId: String?, avatarUrl: String?, nickname: String?) {
        // All three arguments may be null and reach the block unchanged.
        viewModelScope.launch(
            Dispatchers.IO_COS_LOVE,
            block = AiGroupMsgViewModelUpdateMsgAvatarNicknameClosure(chatMsgId, avatarUrl, nickname)
        )
    }

    fun updateMsgWhenRewrite(data: ChatMsgInfo) {
        // The launched job is not kept, so it cannot be cancelled on its own, only with
        // viewModelScope.
        viewModelScope.launch(
            Dispatchers.IO_COS_LOVE,
            block = AiGroupMsgViewModelUpdateMsgWhenRewriteClosure(data)
        )
    }

}
