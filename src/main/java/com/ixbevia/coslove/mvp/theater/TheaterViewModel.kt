/*
 * Drives an interactive story player. Many LiveData fields carry UI state (menu, bars, guides,
 * speed, font size, music) for observers, and the rest walks the story through chapters, then
 * plots, then conversations. jumpNextChapter requests a chapter's plots, jumpNextPlot requests a
 * plot's conversations, and jumpNextConversation advances the conversation index; once a plot runs
 * out, the plot's nextType picks the next plot or chapter. The list indexes and the current ids
 * are shared state that saveNovelProgress sends to the server and to the local record. Network
 * results come back through collector and flow objects built around this ViewModel.
 */
package com.ixbevia.coslove.mvp.theater

import android.text.TextUtils
import androidx.collection.ArrayMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixbevia.coslove.bean.Chapter
import com.ixbevia.coslove.bean.ConversationBean
import com.ixbevia.coslove.bean.ConversationListBean
import com.ixbevia.coslove.bean.NextConditionDTO
import com.ixbevia.coslove.bean.NovelDetail
import com.ixbevia.coslove.bean.NovelProgress
import com.ixbevia.coslove.bean.Plot
import com.ixbevia.coslove.bean.PlotListBean
import com.ixbevia.coslove.bean.TheaterTempSaveInfo
import com.ixbevia.coslove.bean.WithUserChoiceBean
import com.ixbevia.coslove.http.requester.TheaterApi
import com.ixbevia.coslove.http.requester.theaterApi
import com.ixbevia.coslove.manager.NovelRecordManager
import com.ixbevia.coslove.manager.report.ReportManager
import com.ixbevia.coslove.player.SimpleCosPlayer
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.asHttpData
import com.ixbevia.coslove.utils.kt.checkCode
import com.ixbevia.coslove.utils.kt.toRequestBody
import com.hjq.toast.ToastUtils
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

class TheaterViewModel : ViewModel() {

    companion object {
        const val TAG = "TheaterViewModel"
        //默认文字播放速度
        const val DEF_SPEED = 30f
    }

    var curNovelId: String? = null

    /**
     * Resolved to theaterApi on first use; updateNickName calls theaterApi directly, while the
     * other requests go through this property.
     */
    val api: TheaterApi by lazy {
        theaterApi
    }
    var tempSaveInfo: TheaterTempSaveInfo? = null
    /**
     * 菜单的显隐
     */
    val menuVisibleLd = MediatorLiveData<Boolean>()
    fun showMenu() {
        menuVisibleLd.value = true
    }

    fun hideMenu() {
        menuVisibleLd.value = false
    }
    /**
     * Only sets the flag to true; nothing in this class sets it back to false.
     */
    fun stopPrint(){
        isStopPrintLd.value = true
    }
    /**
     * 引导的显隐状态：first:显隐状态，second:引导类型
     */
    val guideVisibleLd = MediatorLiveData<Pair<Boolean, Int>>()
    /**
     * Cleared by showGuide, so auto play stops whenever a locked-chapter, serialising or finished
     * guide appears.
     */
    var isAutoPlay: Boolean = false
    /**
     * 引导类型：1：章节未解锁，2：连载中，3：已读完
     */
    fun showGuide(type: Int) {
        isAutoPlay = false
        topBarVisibleLd.value = false
        guideVisibleLd.value = Pair(true, type)
    }

    fun hideGuide() {
        topBarVisibleLd.value = true
        guideVisibleLd.value = Pair(false, -1)
    }

    /**
     * 小说播放界面，底部Bar的显隐状态
     */
    val bottomVisibleLd = MediatorLiveData<Boolean>()
    fun showBottomBar() {
        bottomVisibleLd.value = true
    }

    fun hideBottomBar() {
        bottomVisibleLd.value = false
    }
    /**
     * 小说播放界面，topBar显隐状态
     */
    val topBarVisibleLd = MediatorLiveData<Boolean>()


    /**
     * 自动隐藏选择器布局
     */
    val autoHideOptLayoutLd = MediatorLiveData<Boolean>()

    /**
     * 切换当前播放速度
     */
    val playSpeedLd = MediatorLiveData<Pair<Boolean, Float>>()

    /**
     * 字体大小
     */
    val fontSizeLd = MediatorLiveData<Int>()

    /**
     * 停止输出文字
     */
    val isStopPrintLd = MediatorLiveData<Boolean>()

    var mChatPlayer: SimpleCosPlayer? = null

    /**
     * Pushes the new value to bgMusicSwitchLd before storing it; like every LiveData value
     * assignment in this class, it has to run on the main thread.
     */
    var isOpenBgMusic: Boolean = true
        set(value) {
            bgMusicSwitchLd.value = value
            field = value
        }

    /**
     * 背景音乐开关
     */
    var bgMusicSwitchLd = MediatorLiveData<Boolean>()

    /**
     * 用户主动触发，取消自动播放
     */
    var cancelAutoJumpLd = MediatorLiveData<Boolean>()

    /**
     * 文字播放速度
     */
    var printTextSpeed = DEF_SPEED
    /**
     * The report turns speed 0 into "off" and any other speed into, for example, 1.5 → "1.5x";
     * observers get needCheckJump together with the raw speed.
     */
    fun changePlaySpeed(needCheckJump: Boolean, speed: Float) {
        //[动作] 点击自动播放按钮
        val reportSpeed = if (speed == 0F) "off" else "${speed}x"
        ReportManager.reportEvent(
            "click",
            "obj_id" to "auto_play",
            "obj_type" to "theater_play",
            "theater_id" to curNovelId,
            "auto_play_type" to reportSpeed
        )
        KLog.i(TAG, "倍速播放，当前 = $speed")
        playSpeedLd.value = Pair(needCheckJump, speed)
    }

    /**
     * The label only goes into the report, and fontSizeLd still gets the raw size: 13, 15 and 16
     * map to their labels, and every other size, 14 included, is reported as 适中.
     */
    fun changeFontSize(size: Int) {
        //"注意字体只有四种：较小，适中，较大，大"
        val reportSize = when (size) {
            13 -> {
                "较小"
            }
            15 -> {
                "较大"
            }
            16 -> {
                "大"
            }
            else -> {
                "适中"
            }
        }
        //[动作] 调整文本字体
        ReportManager.reportEvent(
            "click",
            "obj_id" to "change_font_size",
            "obj_type" to "theater_play",
            "theater_id" to curNovelId,
            "font_size" to reportSize
        )
        fontSizeLd.value = size
    }

    /**
     * 底下的布局：0：语音，1:选择器的弹出，2：文字输入框弹出
     */
    val operationLd = MediatorLiveData<Int>()
    /**
     * jumpNextConversation maps conversation type 3 to 0, type 5 to 1 and type 4 to 2.
     */
    fun showOperationLayout(operation: Int) {
        operationLd.value = operation
    }

    /**
     * 更新呢称
     */
    fun updateNickName(nickname: String) {
        // The conversation id comes from conversationList at currConversationIndex, so this needs
        // a loaded list and a valid index.
        if (currConversation?.conversationId.isNullOrEmpty()) {
            KLog.i(TAG, "更新呢称,对话id不能为空")
            return
        }
        val param = ArrayMap<String, Any>().apply {
            put("content", nickname)
            put("conversationId", currConversation?.conversationId)
            put("novelId", this@TheaterViewModel.curNovelId)
        }.toRequestBody()
        // Launched in viewModelScope, so it is cancelled when the ViewModel is cleared.
        theaterApi.saveTheaterRoleNameFlow(param).asHttpData<String>()
            .flowOn(Dispatchers.IO_COS_LOVE).checkCode()
            .updateNickNameFlow(this)
            .launchIn(viewModelScope)
    }

    /**
     * 小说本身的信息
     */
    val novelDetailLd = MediatorLiveData<NovelDetail>()
    /**
     * 当前的章节
     */
    val _chapterLd = MutableLiveData<Chapter?>()
    /**
     * Read-only view for observers; in this class only jumpNextChapter writes _chapterLd.
     */
    val chapterLd = _chapterLd as LiveData<Chapter?>

    /**
     * 当前的剧情
     */
    val plotLd = MediatorLiveData<Plot>()
    /**
     * 当前的对话
     */
    val conversationLd = MediatorLiveData<ConversationBean>()

    //章节列表
    var chapterList: List<Chapter> = mutableListOf()
    /**
     * getOrNull returns null once the index passes the end, and jumpNextChapter relies on that to
     * detect the last chapter.
     */
    val currChapter: Chapter?
        get() = chapterList.getOrNull(currChapterIndex)
    var currChapterIndex: Int = 0

    //剧情列表
    internal var plotList: List<Plot> = mutableListOf()
    val currPlot: Plot?
        get() = plotList.getOrNull(currPlotIndex)
    internal var currPlotIndex: Int = 0

    var currChapterId: String? = null
    var currPlotId: String? = null
    var curConversationId: String? = null
    private var visitorHistoryStack: MutableList<ConversationBean> = mutableListOf()
    /**
     * The most recently pushed conversation, or null when the stack is empty.
     */
    val historyLast: ConversationBean? get() {
        return visitorHistoryStack.getOrNull(visitorHistoryStack.size - 1)
    }
    val currConversation: ConversationBean?
        get() = conversationList.getOrNull(currConversationIndex)
    /**
     * Null at the first conversation, or when the index is outside the list.
     */
    val preConversation: ConversationBean? get() {
        return conversationList.getOrNull(currConversationIndex - 1)
    }
    /**
     * Null at the last conversation, so callers can tell a plot is about to end.
     */
    val nextConversation: ConversationBean? get() {
        return conversationList.getOrNull(currConversationIndex + 1)
    }
    var isFinishPrintText: Boolean = false
    var isSettingOpt: Boolean = false
    //用户在当前情节做出的选择
    var fromUserChoice: WithUserChoiceBean? = null
    /**获取到的对话列表*/
    var conversationList: List<ConversationBean> = mutableListOf()
    var currConversationIndex = 0
    /**
     * 保存进度
     */
    fun saveNovelProgress() {
        // Without a novel id nothing is saved, reported or recorded.
        if (this.curNovelId.isNullOrEmpty()) {
            return
        }
        // The body carries the chapter, conversation and plot ids but not the novel id; the local
        // record below is keyed by curNovelId.
        val param = ArrayMap<String, Any>().apply {
            put("chapterId", currChapterId)
            put("conversationId", curConversationId)
            put("plotId", currPlotId)
        }.toRequestBody()
        // The network save is not awaited and failures only show a toast; the report and the local
        // save that follow run straight away, whatever the request returns.
        api.saveProcess(param)
            .asHttpData<String>()
            .flowOn(Dispatchers.IO_COS_LOVE)
            .catch {
                ToastUtils.show("保存进度失败,请检查网络")
            }.launchIn(viewModelScope)
        // Sends a quit_theater event on every save, including the saves made by jumpNextPlot and
        // jumpNextChapter.
        uploadUserEvent()
        LogUtils.i("将要保存的进度：$curNovelId,$currChapterId,$currPlotId,$curConversationId")
        NovelRecordManager.saveNovelProgress(
            curNovelId!!, NovelProgress(
                novelId = curNovelId,
                chapterId = currChapterId,
                plotId = currPlotId,
                conversationId = curConversationId
            )
        )
    }

    /**
     * [事件] 点击退出剧本 (quit_theater)
     */
    private fun uploadUserEvent() {
        // Types 1 to 5 map to names; a null or unknown type leaves an empty string.
        var contentType = ""
        currConversation?.type?.let {
            contentType = when (it) {
                1 -> "narration"
                2 -> "chat"
                3 -> "voice"
                4 -> "input"
                5 -> "select"
                else -> {
                    ""
                }
            }
        }
        ReportManager.reportEvent(
            "click",
            "obj_id" to "quit_theater",
            "obj_type" to "theater_play",
            "theater_id" to curNovelId,
            "chapter_id" to currChapterId,
            "plot_id" to currPlotId,
            "theater_content_id" to curNovelId,
            "content_type" to contentType,
        )
    }

    /**
     * A null progress leaves all fields untouched; otherwise all four are overwritten, nulls
     * included.
     */
    fun feedInitProgress(novelProgress: NovelProgress?) {
        novelProgress?.let {
            this.curNovelId = it.novelId
            this.currChapterId = it.chapterId
            this.currPlotId = it.plotId
            curConversationId = it.conversationId
        }
        LogUtils.i("初始化附值当前进度：$curNovelId，$currChapterId，$currPlotId，$curConversationId，")
    }

    /**
     * 解锁章节
     */
    fun unlockChapter(
        chapterId: String?,
        amount: Int,
        noMoneyListener: () -> Unit
    ) {
        val param = ArrayMap<String, Any>().apply {
            put("chapterId", chapterId)
            put("novelId", this@TheaterViewModel.curNovelId)
        }.toRequestBody()
        KLog.i(TAG, "解锁的章节 id = $chapterId")

        (api.unlockChapterFlow(param) ?: return).asHttpData<String>()
            .flowOn(Dispatchers.IO_COS_LOVE)
            .let {
                handleTradeError(
                it,
                noMoneyListener)}
            .catch(UnlockChapterErrorHandler())
            .unlockChapterMap().unlockChapterCollect(chapterId,this,amount)
            .launchIn(viewModelScope)
    }

    /**
     * 获取小说详情
     */
    fun novelDetail() {
        // Shows a toast and skips the request when there is no novel id.
        if (this.curNovelId.isNullOrEmpty()) {
            ToastUtils.show("该小说id为空，不存在")
            return
        }
        viewModelScope.launch {
            // The checked response goes to the collector from novelDetailCollector.
            api.novelDetail(curNovelId!!)
                .asHttpData<NovelDetail>()
                .flowOn(Dispatchers.IO_COS_LOVE)
                .checkCode()
                .collect(this@TheaterViewModel.novelDetailCollector())
        }
    }

    /**
     * 情节列表
     */
    fun plotList(chapterId: String) {
        // The result goes to plotListCollector; jumpNextChapter passes an empty string when the
        // chapter has no id.
        LogUtils.i("去请求情节：$chapterId")
        viewModelScope.launch {
            api.plotList(chapterId)
                .asHttpData<PlotListBean>()
                .flowOn(Dispatchers.IO_COS_LOVE)
                .checkCode()
                .collect(this@TheaterViewModel.plotListCollector())
        }
    }

    /**
     * jumpNextPlot passes empty strings for a missing novel or plot id; the result goes to
     * conversationListCollector.
     */
    fun conversationList(novelId: String, plotId: String) {
        viewModelScope.launch {
            api.conversationList(novelId, plotId)
                .asHttpData<ConversationListBean>()
                .flowOn(Dispatchers.IO_COS_LOVE)
                .checkCode()
                .collect(this@TheaterViewModel.conversationListCollector())
        }
    }
    /**
     * Only adds and clears are done here; the stack is separate from conversationList and its
     * index.
     */
    fun addToHistoryStack(bean:ConversationBean){
        visitorHistoryStack.add(bean)
    }
    fun clearHistoryStack(){
        visitorHistoryStack.clear()
    }


    fun clearPltUseChoiceData() {
        fromUserChoice = null
    }
    /**
     * The parameter shadows the property of the same name; it is used only for nextType 2 matching
     * and is passed on to jumpNextPlot, which stores it.
     */
    fun jumpNextConversation(fromUserChoice: WithUserChoiceBean? = null) {
        if (this.conversationList.isNullOrEmpty()) {
            KLog.i(TAG, "当前对话列表为空")
            return
        }
        val cp = currPlot
        if (cp == null) {
            KLog.i(TAG, "异常，当前情节为空")
            return
        }
        LogUtils.i("当前播放对话的情节是$cp")
        // Incremented before reading, so with 3 conversations and index 2 the index becomes 3,
        // currConversation is null and the plot transition below runs; the index is not reset
        // here.
        currConversationIndex++
        val con = currConversation
        LogUtils.i("当前播放对话是$con")
        if (con == null) {
            KLog.i(TAG, "jumpNextConversation nextType = ${cp.nextType}")
            // Any nextType other than 1 to 4 does nothing, and the index stays past the end.
            when (cp.nextType) {
                /***下一情节类型 1：继续对话 2：条件，3：无情节，当前章节剧情结束，可能会续写 4：无情节*/
                1 -> {
                    KLog.i(
                        TAG, "= 转跳下一句对话，当前没对话了，转跳下一情节 = (待跳转的情节id：${
                            cp.nextConditionDTO?.plotId
                        })"
                    )
                    // A null target id makes findPlotIndexByPlotId fall back to the plot after the
                    // current one.
                    jumpNextPlot(plotId = cp.nextConditionDTO?.plotId)
                }
                2 -> {
                    //匹配条件
                    LogUtils.i("进行条件的非线性跳转")
                    // The branch taken depends on the option the user picked.
                    val mPlotId = findPlotIdByMatchOption(fromUserChoice, cp.nextConditionDTO)
                    jumpNextPlot(
                        plotId = mPlotId, fromUserChoice = fromUserChoice
                    )
                }
                // Types 3 and 4 both move to the next chapter and differ only in the log text.
                3 -> {
                    KLog.i(TAG, "无情节，当前章节剧情结束或这待续写：3")
                    jumpNextChapter()
                }
                4 -> {
                    KLog.i(TAG, "无情节")
                    jumpNextChapter()
                }
            }
        } else {
            KLog.i(TAG, "转跳下一句对话，对话类型 = ${con.type} 内容 = ${con?.contentObj?.content ?: null}")
            // Types 3, 4 and 5 also open an operation layout; any other type only updates the
            // conversation id and conversationLd.
            when (con.type) {
                4 -> {
                    //输入框
                    showOperationLayout(2)
                }
                3 -> {
                    //语音
                    showOperationLayout(0)
                }
                5 -> {
                    //选择器
                    showOperationLayout(1)
                }
            }
            //更新当前的对话id
            curConversationId = con.conversationId
            conversationLd.value = con
        }
    }
    fun jumpNextPlot(plotId: String? = null, fromUserChoice: WithUserChoiceBean? = null) {
        if (this.plotList.isNullOrEmpty())
            return
        // For plots [a, b, c] at index 0, plotId "c" gives 2, while a null or unknown id gives 1.
        currPlotIndex = findPlotIndexByPlotId(plotId)

        LogUtils.i("情节的下标依次是$currPlotIndex")
        // An index past the end moves on to the next chapter instead of playing a plot.
        val plot = currPlot ?: run {
            KLog.i(TAG, "= 转跳下一情节，当前没情节了，转跳下一章节 = ")
            jumpNextChapter()
            return
        }
        // Only a non-null choice replaces the stored one; clearPltUseChoiceData is what resets it.
        if (fromUserChoice != null) {
            KLog.i(TAG, "当前情节用户选择的选项为 = $fromUserChoice")
            this@TheaterViewModel.fromUserChoice = fromUserChoice
        }
        KLog.i(TAG, "当前情节 title = ${plot.title}")
        //更新当前的情节id
        plotLd.value = plot
        // The plot id is stored before saving, so the saved progress points at the new plot, and
        // its conversations are requested afterwards.
        currPlotId = plot.plotId ?: ""
        this.saveNovelProgress()
        conversationList(
            curNovelId ?: "",
            plotId = plot.plotId ?: ""
        )
    }

    /**
     * The last match wins, and TextUtils.equals treats two nulls as equal, so a null plotId
     * matches a plot whose id is null; with no match, the result is currPlotIndex + 1.
     */
    private fun findPlotIndexByPlotId(plotId: String? = null): Int {
        var mIndex: Int = currPlotIndex + 1
        plotList.forEachIndexed { index, item ->
            if (TextUtils.equals(item.plotId, plotId)) {
                mIndex = index
            }
        }
        return mIndex
    }

    /**
     * The default target is nextConditionDTO.plotId, replaced by the plotId of the last option
     * whose optionId equals the user's; a null choice matches options with a null optionId.
     */
    private fun findPlotIdByMatchOption(
        fromUserChoice: WithUserChoiceBean?,
        nextConditionDTO: NextConditionDTO?
    ): String? {
        LogUtils.i("用户的选择：$fromUserChoice")
        LogUtils.i("跳转的条件：$nextConditionDTO")
        var mPlotId: String? = nextConditionDTO?.plotId
        nextConditionDTO?.options?.forEach { item ->
            if (TextUtils.equals(item?.optionId, fromUserChoice?.optionId)) {
                mPlotId = item?.plotId
            }
        }
        return mPlotId
    }
    /**
     * 下个章节
     */
    fun jumpNextChapter() {
        // With no chapters loaded, the index stays unchanged.
        if (this.chapterList.isNullOrEmpty()) {
            return
        }
        // With 5 chapters at index 4, the index becomes 5 and currChapter is null, so a guide is
        // shown and the decrement puts the index back at 4.
        currChapterIndex++
        val chapter = currChapter ?: run {
            // complete == 2 on the novel info picks the "finished" guide (3); anything else,
            // including missing detail, picks "serialising" (2).
            val isComplete =
                novelDetailLd.value?.novelInfo != null && novelDetailLd.value?.novelInfo?.complete == 2

            if (isComplete) {
                KLog.i(TAG, "= 转跳下一章节，当前没情节了，已读完 = ")
                showGuide(3)
            } else {
                KLog.i(TAG, "= 转跳下一章节，当前没情节了，连载中 = ")
                showGuide(2)
            }
            currChapterIndex--
            return
        }
        //当前的章节锁定了，指引解锁
        if (chapter.isLock == true) {
            KLog.i(TAG, "= 转跳下一章节，章节还没解锁, 章节 id = ${chapter?.chapterId ?: null}")
            showGuide(1)
            return
        }
        //更新当前章节
        this@TheaterViewModel._chapterLd.value = chapter
        KLog.i(TAG, "= 转跳下一章节，章节 title = ${chapter?.title ?: null}")

        //更新当前的章节id
        currChapterId = chapter?.chapterId ?: ""
        this.saveNovelProgress()
        plotList(chapter?.chapterId ?: "")
    }

    // After the nickname is saved, the conversation list is reloaded and playback moves on.
    private fun Flow<String>.updateNickNameFlow(model: TheaterViewModel): Flow<Job> =
        ConversationListFlow(this, model)

    // The no-money code calls noMoneyListener before failing the flow.
    private fun handleTradeError(
        flow: Flow<BaseHttpData<String>>,
        noMoneyListener: () -> Unit
    ): Flow<String> = UnlockChapterCodeFlow(flow, noMoneyListener)

    /**
     * Turns the unlock result into a Unit flow for the collect step.
     */
    private fun Flow<String>.unlockChapterMap(): Flow<Unit> = UnlockChapterStoneRefreshFlow(this)

    /**
     * Gets the unlocked chapter id, this ViewModel and the amount.
     */
    private fun Flow<Unit>.unlockChapterCollect(
        chapterId: String?,
        model: TheaterViewModel,
        amount: Int
    ): Flow<Unit> = UnlockChapterRewardFlow(this, chapterId, model, amount)

    /**
     * Each of these collectors wraps this ViewModel and receives the checked response of its
     * request.
     */
    private fun novelDetailCollector(): FlowCollector<NovelDetail> =
        TheaterViewModelNovelDetailClosure1x1(this)

    private fun plotListCollector(): FlowCollector<PlotListBean> =
        TheaterViewModelPlotListClosure1x1(this)

    private fun conversationListCollector(): FlowCollector<ConversationListBean> =
        TheaterViewModelConversationListClosure1x1(this)
}
