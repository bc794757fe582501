/*
 * Backs the AI theater play screen by exposing LiveData for the novel detail, the current chapter,
 * the current conversation, energy, the chapter list and the like state. Conversations are stepped
 * through by moving currConversationIndex along conversationList. Before each step, the model asks
 * GenPlotManager whether play may continue. Plot generation, mission dialogs and network calls go
 * to GenPlotManager, PlayControlManager and netRequest closures, and each closure receives this
 * model. The isDestroy flag, set in onCleared and cleared in reset, stops late genPlot callbacks
 * from acting on a cleared model.
 */
package com.ixbevia.coslove.mvp.aitheater.play

import androidx.collection.ArrayMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.bean.AIChapter
import com.ixbevia.coslove.bean.AIChapterListInfo
import com.ixbevia.coslove.bean.AITHeaterHasNextChapter
import com.ixbevia.coslove.bean.AITheaterNovelDetail
import com.ixbevia.coslove.bean.ConversationBean
import com.ixbevia.coslove.bean.EnergyInfo
import com.ixbevia.coslove.bean.FirstShowAutoHieTopBarEvent
import com.ixbevia.coslove.bean.TheaterTempSaveInfo
import com.ixbevia.coslove.bean.WithUserChoiceBean
import com.ixbevia.coslove.mvp.aitheater.play.manager.GenPlotManager
import com.ixbevia.coslove.mvp.aitheater.play.manager.PlayControlManager
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.currentActivity
import com.ixbevia.coslove.utils.kt.hostApi
import com.ixbevia.coslove.utils.kt.netRequest
import com.ixbevia.coslove.utils.kt.toRequestBody
import com.ixbevia.coslove.utils.kt.webParams
import com.ixbevia.coslove.web.BrowserDialog
import com.ixbevia.lib.common.bean.BaseHttpData
import com.hjq.toast.ToastUtils
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class AITheaterPlayModel : ViewModel() {

    companion object {
        const val TAG = "TheaterViewModel"
    }

    private val _aiTipsShowLd = MutableLiveData<Boolean>()
    val aiTipsShowLd = _aiTipsShowLd as LiveData<Boolean>

    private val _showLoadingLd = MutableLiveData<Boolean?>()
    val showLoadingLd = _showLoadingLd as LiveData<Boolean?>

    /**
     * Public and mutable, so other code can add sources to it; reset puts it back to true.
     */
    val topBarVisibleLd = MediatorLiveData<Boolean>()

    internal val _detailLd = MutableLiveData<AITheaterNovelDetail?>()
    val detailLd = _detailLd as LiveData<AITheaterNovelDetail?>

    private val _chapterLd = MutableLiveData<AIChapter?>()
    val chapterLd = _chapterLd as LiveData<AIChapter?>

    internal val _conversationLd = MutableLiveData<ConversationBean?>()
    val conversationLd = _conversationLd as LiveData<ConversationBean?>
    /**
     * Ordered conversations of the chapter being played. startPlayCon empties it, and all reads of
     * it go through the index-based getters below.
     */
    internal val conversationList = mutableListOf<ConversationBean>()

    /**
     * Only appended by addToHistoryStack and only emptied by reset, so historyLast always reads
     * the most recent addition.
     */
    private val visitorHistoryStack = mutableListOf<ConversationBean>()

    /**
     * A value of -1 means no conversation has been shown yet. startPlayCon resets it to -1 so the
     * next conversation is element 0.
     */
    internal var currConversationIndex = -1

    internal val _energyInfoLd = MutableLiveData<EnergyInfo?>()
    val energyInfoLd = _energyInfoLd as LiveData<EnergyInfo?>
    /**
     * getEnergyInfo sets this to true before its request starts, and any call made while it is
     * true returns early.
     */
    internal var isEnergyRequesting = false

    internal val _aiChapterListInfoLd = MutableLiveData<AIChapterListInfo?>()
    val aiChapterListInfoLd = _aiChapterListInfoLd as LiveData<AIChapterListInfo?>

    internal val _likeDetailLd = MutableLiveData<Boolean>()
    val likeDetailLd = _likeDetailLd as LiveData<Boolean>

    var theaterId: String? = null

    /**
     * Holds the chapter last fed to feedCurChapter, which compares against it to decide whether
     * the mission dialog is due.
     */
    private var lastChapter: AIChapter? = null

    /**
     * Read by startPlayCon: when true, the mission start dialog is shown before the first
     * conversation.
     */
    private var needShowChapterMission = false

    var fromUserChoice: WithUserChoiceBean? = null

    /**
     * Uses setValue, so it must run on the main thread. It leaves lastChapter,
     * currConversationIndex, energy, the chapter list and the like state unchanged.
     */
    fun reset() {
        isDestroy = false
        clearHistoryStack()
        _showLoadingLd.value = null
        topBarVisibleLd.value = true
        _detailLd.value = null
        _chapterLd.value = null
        _conversationLd.value = null
        tempSaveInfo = null
        fromUserChoice = null
        conversationList.clear()
        theaterId = null
    }

    var tempSaveInfo: TheaterTempSaveInfo? = null

    fun setAITipsShow(tag: Boolean) {
        // postValue lets this be called from any thread; several posts made before the main thread
        // runs may collapse into the last one.
        _aiTipsShowLd.postValue(tag)
    }

    fun resumeCurCon() {
        // When tempSaveInfo is null, this publishes null as the current conversation.
        _conversationLd.value = tempSaveInfo?.curConversation
    }

    fun addToHistoryStack(bean: ConversationBean) {
        visitorHistoryStack.add(bean)
    }

    private fun clearHistoryStack() {
        visitorHistoryStack.clear()
    }

    /**
     * For an empty stack, size - 1 is -1, so getOrNull gives null instead of throwing.
     */
    val historyLast get() = visitorHistoryStack.getOrNull(visitorHistoryStack.size - 1)

    /**
     * Out-of-range indices give null. For example, at index -1 the current and previous
     * conversations are null and the next one is element 0.
     */
    val currConversation get() = conversationList.getOrNull(currConversationIndex)

    val preConversation get() = conversationList.getOrNull(currConversationIndex - 1)

    fun getNextConversation() = conversationList.getOrNull(currConversationIndex + 1)

    fun clearPltUseChoiceData() {
        fromUserChoice = null
    }

    /**
     * Nothing happens until checkConIfNeedContinue runs its callback. An empty conversationList
     * then stops the jump, and otherwise the jump closure is launched on the main dispatcher.
     */
    fun jumpNextConversation(fromUserChoice: WithUserChoiceBean? = null) {
        this.checkConIfNeedContinue {
            KLog.i("AITheaterTag", "检查完后跳转")
            if (conversationList.isEmpty()) {
                KLog.i(TAG, "当前对话列表为空,无法跳转")
                return@checkConIfNeedContinue
            }
            KLog.i("AITheaterTag", "还有下一个，顺利跳转")
            //只有确保当前是可以继续才进行下一步
            viewModelScope.launch(
                Dispatchers.Main,
                block = AITheaterPlayModelJumpNextConversationClosure1x1(this@AITheaterPlayModel)
            )
        }
    }

    /**
     * Runs GenPlotManager.getNextOrNull as a real request (isPreLoad = false) inside
     * viewModelScope, handing callBack to a closure together with this model.
     */
    private fun checkConIfNeedContinue(callBack: () -> Unit) {
        viewModelScope.launch {
            GenPlotManager.getNextOrNull(
                isPreLoad = false,
                callBack = AITheaterPlayModelCheckConIfNeedContinueClosure1x1(this@AITheaterPlayModel, callBack)
            )
        }
    }

    val isMissionChecking: Boolean
        get() {
            return false
        }

    internal var isCheckingMissionStatus = false

    /**
     * Cleared by reset and set by onCleared; jumpNextChapter's genPlot callback checks it before
     * doing anything.
     */
    internal var isDestroy = false

    /**
     * First marks a mission check as in progress. It then resolves the next-chapter info, from
     * cache or network, and asks GenPlotManager for the member plot detail with both the result
     * and callBack.
     */
    internal fun doForCheckThroughOrShowFailOrClear(callBack: () -> Unit) {
        isCheckingMissionStatus = true

        //检查任务是否会终止
        KLog.i("AITheaterTag", "检查任务是否会终止")

        checkHasNextChapter { nextChapter ->
            GenPlotManager.getMemberPlotDetail(
                AITheaterPlayModelDoForCheckThroughOrShowFailOrClearClosure1x1(
                    this@AITheaterPlayModel,
                    nextChapter,
                    callBack
                )
            )
        }
    }

    fun jumpNextChapter(chapterId: String) {
        KLog.i("AITheaterTag", "有下一章，跳转下一章")
        GenPlotManager.genPlot(chapterId) {
            if (isDestroy) {
                KLog.i("AITheaterTag", "被销毁了")
                return@genPlot
            }
            // A taskStatus of 3 from plot generation is handled the same way as a failed mission,
            // by running the full check again.
            if (it?.taskStatus == 3) {
                KLog.i("AITheaterTag", "生成情节错误，强制作为任务失败")
                doForCheckThroughOrShowFailOrClear(AITheaterPlayModelJumpNextChapterClosure1x1)
            }
        }
    }

    /**
     * The result comes back synchronously when GenPlotManager has a cached task result or no
     * current chapter id. Only otherwise is a network request made, which receives noNext as its
     * fallback value.
     */
    private fun checkHasNextChapter(callBack: (AITHeaterHasNextChapter) -> Unit) {
        GenPlotManager.cacheChapterTaskResult?.let {
            callBack(it)
            return
        }
        val curChapterId = AtomicReference<String?>(GenPlotManager.curChapterId)
        val noNext = AtomicReference<AITHeaterHasNextChapter?>(
            AITHeaterHasNextChapter(hasNextChapter = false, hasUnlockNextChapter = false)
        )
        // With no current chapter id, play counts as finished, and the callback gets
        // hasNextChapter and hasUnlockNextChapter both false.
        if (curChapterId.get().isNullOrEmpty()) {
            KLog.i("AITheaterTag", "当前章节id为空，默认已经通关")
            callBack(noNext.get()!!)
            return
        }
        netRequest(AITheaterPlayModelCheckHasNextChapterClosure(curChapterId, callBack, noNext))
    }

    /**
     * Feeding the same chapter again makes needShowChapterMission false, so the chapter is
     * republished without the mission dialog.
     */
    fun reSetLastChapter() {
        lastChapter?.let {
            feedCurChapter(it)
        }
    }

    fun feedCurChapter(chapter: AIChapter?) {
        KLog.i("AITheaterTag", "ai生成情节，喂入章节信息")

        // Equality is checked with !=, that is equals. For example, feeding chapter A after A
        // gives false, and feeding A after B, or feeding null, gives true.
        needShowChapterMission = if (chapter == null || chapter != lastChapter) {
            true
        } else {
            false
        }

        lastChapter = chapter
        _chapterLd.value = chapter
    }

    /**
     * Once lastChapter is null, the next feedCurChapter with any non-null chapter sets
     * needShowChapterMission to true.
     */
    fun setNeedShowChapterMission() {
        lastChapter = null
    }

    fun startPlayCon() {
        conversationList.clear()

        // When the mission dialog is due, the index reset and the first jump only happen inside
        // the dialog's callback, after the top-bar event is posted.
        if (needShowChapterMission) {
            PlayControlManager.showMissionStartDialog(chapterLd.value) {
                EventBusUtils.post(FirstShowAutoHieTopBarEvent())
                currConversationIndex = -1
                jumpNextConversation()
            }
            return
        }

        currConversationIndex = -1
        jumpNextConversation()
    }



    fun getEnergyInfo() {
        if (isEnergyRequesting) {
            KLog.i("ChatPrivate", "正在请求精力中，无需重复请求")
            return
        }

        isEnergyRequesting = true
        netRequest<EnergyInfo?> {
            request(AITheaterPlayModelGetEnergyInfoClosure1x1())
            success(AITheaterPlayModelGetEnergyInfoClosure1x2(this@AITheaterPlayModel))
            error(AITheaterPlayModelGetEnergyInfoClosure1x3)
            finish(AITheaterPlayModelGetEnergyInfoClosure1x4(this@AITheaterPlayModel))
        }
    }

    /**
     * Changes the current EnergyInfo in place and posts that same instance again; it does nothing
     * when no energy info has been loaded.
     */
    fun setResidue(residue: Int) {
        _energyInfoLd.value?.let {
            it.residue = residue
            _energyInfoLd.postValue(it)
        }
    }

    fun goBuyEnergy() {
        KLog.i("ChatPrivate", "购买聊天次数")
        doForShowBuy("chatAd")
    }

    /**
     * An empty id returns without ever calling callBack.
     */
    fun unlockChapter(chapterId: String?, callBack: (Boolean) -> Unit) {
        if (chapterId.isNullOrEmpty()) {
            KLog.i("AITheaterTag", "章节id不能为空")
            return
        }
        netRequest(AITheaterPlayModelUnlockChapterClosure(chapterId, this, callBack))
    }

    /**
     * Nothing is shown when there is no current activity. The page URL carries the purchase type
     * and the play_theater scene.
     */
    private fun doForShowBuy(type: String) {
        BrowserDialog(
            currentActivity() ?: return,
            WebUrl
                .GENERAL_PURCHASE
                .webParams("type", "$type")
                .webParams("scences", "play_theater")
        ).show()
    }

    fun getTheaterDetail(theaterId: String?) {
        if (theaterId.isNullOrEmpty()) {
            return
        }
        netRequest(AITheaterPlayModelGetTheaterDetailClosure(theaterId, this))
    }

    /**
     * The property is copied into a local so the null check can smart-cast it. An empty id returns
     * without calling callBack.
     */
    internal fun getChapterList(callBack: () -> Unit) {
        val theaterId = theaterId
        if (theaterId.isNullOrEmpty()) {
            KLog.i("AITheaterTag", "剧场id不能为空")
            return
        }
        netRequest<AIChapterListInfo> {
            request(AITheaterPlayModelGetChapterListClosure1x1(this@AITheaterPlayModel))
            success(AITheaterPlayModelGetChapterListClosure1x2(this@AITheaterPlayModel, callBack))
            error(AITheaterPlayModelGetChapterListClosure1x3(this@AITheaterPlayModel))
        }
    }

    internal fun genPlotByDetail(detail: AITheaterNovelDetail) {
        // lastPlayChapterId wins when it is non-empty. For example, a lastPlayChapterId of ""
        // falls back to firstChapterId.
        val finalChapterId = if (!detail.lastPlayChapterId.isNullOrEmpty()) {
            detail.lastPlayChapterId
        } else if (detail.lastPlayChapterId.isNullOrEmpty()) {
            KLog.i("AITheaterTag", "首次玩耍,或者玩过一次了")
            detail.firstChapterId
        } else {
            KLog.i("AITheaterTag", "继续上次玩耍")
            detail.lastPlayChapterId
        }
        KLog.i("AITheaterTag", "章节id是否为空：${finalChapterId == null}")
        if (finalChapterId != null) {
            GenPlotManager.genPlot(finalChapterId)
        } else if (viewModelScope.isActive) {
            ToastUtils.show("章节为空，需等创作者建好章节！")
        }
    }

    fun doLikeTheater(sourceId: String?) {
        if (sourceId.isNullOrEmpty()) {
            return
        }
        // The request body sends module 3 and type 3 together with the source id.
        val map = ArrayMap<String, Any>()
        map["module"] = 3
        map["sourceId"] = sourceId
        map["type"] = 3

        val response = hostApi.storyDetailLke(map.toRequestBody())
        // fastjson or gson parsing of the response, chosen by the data type
        val httpData: Flow<BaseHttpData<String>> = if (String::class is JSONObject) {
            AITheaterPlayModelDoLikeTheaterInlinedAsHttpDataClosure(response, response)
        } else {
            AITheaterPlayModelDoLikeTheaterInlinedAsHttpDataClosure2(response, response)
        }
        // The response flow runs on IO_COS_LOVE, goes through the code-check closure and the catch
        // closure, and is then mapped with this model. Because it is launched in viewModelScope,
        // it is cancelled when the model is cleared.
        val requestBody = AITheaterPlayModelDoLikeTheaterInlinedCheckCodeClosure(
            httpData.flowOn(Dispatchers.IO_COS_LOVE)
        ).catch(AITheaterPlayModelDoLikeTheaterInlinedCheckCodeClosure2())
        AITheaterPlayModelDoLikeTheaterInlinedMapClosure(requestBody, this).launchIn(viewModelScope)
    }

    override fun onCleared() {
        // isDestroy is set before the scope is cancelled, so genPlot callbacks that arrive outside
        // the scope still see that the model is gone.
        isDestroy = true
        viewModelScope.cancel()
        super.onCleared()
    }

}
