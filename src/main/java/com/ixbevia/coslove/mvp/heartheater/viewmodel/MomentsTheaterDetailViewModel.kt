/*
 * Serves a novel-theater detail screen: each request method builds a flow from theaterApi or
 * hostApi, decodes it with asHttpData, checks the response code, runs the upstream on the
 * IO_COS_LOVE dispatcher, and starts it in viewModelScope, so the work is cancelled when the view
 * model is cleared. Results reach the screen only through the LiveData fields, via postValue, so
 * observers receive them on the main thread. Saving progress writes to the server and to
 * NovelRecordManager. Media and animation flags go straight to the Room store through
 * RoomManager.heartMoments().
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.ConversationListBean
import com.ixbevia.coslove.bean.NovelDetail
import com.ixbevia.coslove.bean.NovelProgress
import com.ixbevia.coslove.bean.OptionBean
import com.ixbevia.coslove.bean.PlotListBean
import com.ixbevia.coslove.bean.TheaterResListBean
import com.ixbevia.coslove.bean.UnLockInfo
import com.ixbevia.coslove.http.requester.theaterApi
import com.ixbevia.coslove.manager.NovelRecordManager
import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.asHttpData
import com.ixbevia.coslove.utils.kt.checkCode
import com.ixbevia.coslove.utils.kt.checkCodeOnly
import com.ixbevia.coslove.utils.kt.hostApi
import com.ixbevia.coslove.utils.kt.toRequestBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 剧情详情
 */
class MomentsTheaterDetailViewModel : ViewModel() {

    val novelDetailLd = MutableLiveData<NovelDetail>()

    val plotListLd = MutableLiveData<PlotListBean>()

    /**
     * First is the fromUpdateNickName flag passed to conversationList, so an observer can tell a
     * refresh caused by a nickname change from a normal load; second is the conversation list.
     */
    val conversationLd = MutableLiveData<Pair<Boolean, ConversationListBean>>()

    val updateNickNameLd = MutableLiveData<Boolean>()

    /**
     * Holds the amount passed to unlockChapter and the chapter id, or an empty string when the id
     * was null.
     */
    val unlockChapterLd = MutableLiveData<Pair<Int, String>>()

    /**
     * Holds the list position and the unlocked option; a null option means the unlock failed.
     */
    val unlockOptionLd = MutableLiveData<Pair<Int, OptionBean?>>()

    val unlockConversationLd: MutableLiveData<UnLockInfo?> = MutableLiveData()

    /**
     * 请求小说详情
     */
    fun requestNovelDetail(novelId: String) {
        // flowOn only moves the operators above it onto IO_COS_LOVE; the map below runs in
        // viewModelScope's context.
        theaterApi.novelDetail(novelId)
            .asHttpData<NovelDetail>()
            .checkCode()
            .flowOn(Dispatchers.IO_COS_LOVE)
            .map {
                this@MomentsTheaterDetailViewModel.novelDetailLd.postValue(it)
            }.launchIn(viewModelScope)
    }

    /**
     * 请求某集的剧情
     */
    fun requestPlotList(chapterId: String) {
        // There is no catch operator in this chain, unlike saveNovelProgress and unlockOption.
        theaterApi.plotList(chapterId)
            .asHttpData<PlotListBean>()
            .checkCode()
            .flowOn(Dispatchers.IO_COS_LOVE)
            .map {
                this@MomentsTheaterDetailViewModel.plotListLd.postValue(it)
            }.launchIn(viewModelScope)
    }

    /**
     * 获取会话列表
     */
    fun conversationList(novelId: String, plotId: String, fromUpdateNickName: Boolean) {
        theaterApi.conversationList(novelId, plotId)
            .asHttpData<ConversationListBean?>()
            .checkCode()
            .flowOn(Dispatchers.IO_COS_LOVE)
            .map {
                // A null body is replaced with an empty ConversationListBean, so observers never
                // receive a null list.
                this@MomentsTheaterDetailViewModel.conversationLd.postValue(
                    fromUpdateNickName to (it ?: ConversationListBean())
                )
            }.launchIn(viewModelScope)
    }

    /**
     * 更新用户昵称
     */
    fun updateNickName(novelId: String, conversationId: String, nickname: String) {
        // The map is turned into the request body by toRequestBody; the nickname is sent under the
        // key content.
        val params = ArrayMap<String, String?>().apply {
            put("content", nickname)
            put("conversationId", conversationId)
            put("novelId", novelId)

        }
        // Here flowOn comes before checkCode, so checkCode runs in the collector's context rather
        // than on IO_COS_LOVE.
        theaterApi.saveTheaterRoleNameFlow(params.toRequestBody())
            .asHttpData<String>()
            .flowOn(Dispatchers.IO_COS_LOVE)
            .checkCode()
            .map {
                // Posts true only for a non-empty response string; for example, null or "" posts
                // false.
                this@MomentsTheaterDetailViewModel.updateNickNameLd.postValue(it.isNullOrEmpty().not())
            }.launchIn(viewModelScope)
    }

    /**
     * 保存进度
     */
    fun saveNovelProgress(
        curNovelId: String?,
        chapterId: String?,
        conversationId: String? = null,
        plotId: String? = null,
        callback: (() -> Unit)? = null
    ) {
        // Without both ids nothing is sent and nothing is stored locally.
        if (curNovelId.isNullOrEmpty() || chapterId.isNullOrEmpty()) {
            return
        }
        // The novel id is not in the body; empty conversationId or plotId values are left out
        // rather than sent empty.
        val params = ArrayMap<String, String?>().apply {
            put("chapterId", chapterId)
            if (conversationId.isNullOrEmpty()
                    .not()
            ) {
                put("conversationId", conversationId)
            }
            if (plotId.isNullOrEmpty()
                    .not()
            ) {
                put("plotId", plotId)
            }

        }
        // catch {} swallows any failure, so the callback runs only when the server call succeeds,
        // once for each emitted value.
        theaterApi.saveProcess(params.toRequestBody())
            .asHttpData<String>()
            .flowOn(Dispatchers.IO_COS_LOVE)
            .catch { }
            .map {
                callback?.invoke()
            }.launchIn(viewModelScope)
        // This local save does not wait for the request above; it runs right after the flow is
        // launched, even if the server call later fails.
        NovelRecordManager.saveNovelProgress(
            curNovelId,
            NovelProgress(novelId = curNovelId, chapterId, plotId, conversationId)
        )
    }

    /**
     * 解锁章节
     */
    fun unlockChapter(
        curNovelId: String?,
        chapterId: String?,
        amount: Int,
        noMoneyListener: () -> Unit
    ) {
        // Either id may be null; the null is put into the map as it is.
        val params = ArrayMap<String, String?>().apply {
            put("chapterId", chapterId)
            put("novelId", curNovelId)
        }
        (theaterApi.unlockChapterFlow(params.toRequestBody()) ?: return)
            .asHttpData<String>()
            .flowOn(Dispatchers.IO_COS_LOVE)
            .let { MomentsTheaterDetailViewModelUnlockChapterInlinedMapClosure(it, noMoneyListener) }
            .catch { }
            .let { MomentsTheaterDetailViewModelUnlockChapterInlinedMapClosure2(it) }
            .map {
                // The amount posted is the one the caller passed in, not a value taken from the
                // response.
                this@MomentsTheaterDetailViewModel.unlockChapterLd.postValue(amount to chapterId.orEmpty())
            }.launchIn(viewModelScope)
    }

    /**
     * 解锁选项
     */
    fun unlockOption(option: OptionBean, position: Int) {
        // Only the option id is sent; the position is kept so the result can be matched to its
        // list item.
        val unlockOptionParams = ArrayMap<String, String?>().apply {
            put("optionId", option.optionId)
        }
        (theaterApi.unlockOption(unlockOptionParams.toRequestBody()) ?: return)
            .asHttpData<JSONObject>()
            .checkCodeOnly()
            .flowOn(Dispatchers.IO_COS_LOVE)
            .let { MomentsTheaterDetailViewModelUnlockOptionInlinedMapClosure(it, this, position, option) }
            .catch {
                // Failure posts position with null instead of the option, so the UI can reset
                // that item.
                this@MomentsTheaterDetailViewModel.unlockOptionLd.postValue(position to null)
            }.launchIn(viewModelScope)
    }

    /**
     * 解锁会话
     */
    fun unlockConversation(novelId: String?, conversationId: String?, position: Int) {
        val unlockConversationParams = ArrayMap<String, String?>().apply {
            put("novelId", novelId)
            put("conversationId", conversationId)
        }
        // Unlike the other unlock calls, this one goes through hostApi and has no catch step.
        hostApi.unlockConversation(unlockConversationParams.toRequestBody())
            .asHttpData<JSONObject>()
            .checkCode()
            .flowOn(Dispatchers.IO_COS_LOVE)
            .let { MomentsTheaterDetailViewModelUnlockConversationInlinedMapClosure(it, this, conversationId.orEmpty(), position) }
            .launchIn(viewModelScope)
    }

    /**
     * 更新聊天消息的媒体资源状态
     */
    fun updateConversationMediaStatus(
        sessionId: String?,
        chatMsgId: String?,
        imgUrl: String?,
        status: Int,
        callback: () -> Unit
    ) {
        // The database update runs in a coroutine, and the callback runs at once on the caller's
        // thread, so it may run before the update is written.
        viewModelScope.launch(Dispatchers.IO_COS_LOVE) {
            RoomManager.heartMoments().updateConversationMediaStatus(sessionId, chatMsgId, imgUrl, status)
        }
        callback.invoke()
    }

    /**
     * 查看图片
     */
    fun lookOverImageMsg(
        sessionId: String?,
        chatMsgId: String?,
        imgUrl: String?,
        mediaStatus: Int,
        isShowLookOverAnim: Boolean,
        callback: () -> Unit
    ) {
        // As in updateConversationMediaStatus, the callback does not wait for this write to
        // finish.
        viewModelScope.launch(Dispatchers.IO_COS_LOVE) {
            RoomManager.heartMoments().lookOverImageMsg(sessionId, chatMsgId, imgUrl, mediaStatus, isShowLookOverAnim)
        }
        callback.invoke()
    }

    /**
     * 是否显示购买状态的动画
     */
    fun updateIsShowAmountAnim(sessionId: String?, chatMsgId: String?, isShowAmountAnim: Boolean) {
        // This update is not followed by any callback or LiveData post.
        viewModelScope.launch(Dispatchers.IO_COS_LOVE) {
            RoomManager.heartMoments().updateIsShowAmountAnim(sessionId, chatMsgId, isShowAmountAnim)
        }
    }

    /**
     * 拉取资源列表并下载
     */
    fun resourceList(chapterId: String, callback: (Boolean) -> Unit) {
        // Success and failure are reported only through the callback: chapterId and the callback
        // go to ResourceListMapFlow, and the callback also goes to ResourceListErrorHandler.
        theaterApi.resourceList(chapterId)
            .asHttpData<TheaterResListBean>()
            .checkCodeOnly()
            .flowOn(Dispatchers.IO_COS_LOVE)
            .let { ResourceListMapFlow(it, chapterId, callback) }
            .catch(ResourceListErrorHandler(callback))
            .launchIn(viewModelScope)
    }

}
