/*
 * Runs one AI theater play session as a process-wide singleton. init binds a coroutine scope and
 * clears all session state. genPlot and getTheSameChapterPlot start plot requests through
 * netRequest, while feedConItem and feedChapterTaskResult fill a per-plot map of conversations
 * keyed by order number and mark the plot complete. Playback reads that map through curIndex with
 * getCurOrNull and getNextOrNull, which poll every 200 ms and, past the tolerated delay, fall back
 * to fetching the missing conversation. Each fed conversation restarts a 6-second watchdog.
 * doDestroy stops feeding until init runs again.
 */
package com.ixbevia.coslove.mvp.aitheater.play.manager

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.bean.AIChapter
import com.ixbevia.coslove.bean.AIConversation
import com.ixbevia.coslove.bean.AIRole
import com.ixbevia.coslove.bean.AITHeaterHasNextChapter
import com.ixbevia.coslove.bean.CreatePlot
import com.ixbevia.coslove.bean.HideConditionEvent
import com.ixbevia.coslove.manager.DelayExcuctorManager
import com.ixbevia.coslove.manager.report.ReportManager
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.netRequest
import com.ixbevia.coslove.utils.kt.orDef
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// 获取AI生成的对话信息
object GenPlotManager {

    /**
     * Set to true by replayAll and cleared by init.
     */
    internal var isReplayAllNow = false
    /**
     * Re-entry guard for genPlot: while true, further genPlot calls return without requesting
     * anything.
     */
    internal var isRequestingPlot: Boolean = false

    /**
     * Separate guard for getTheSameChapterPlot, volatile so a write on one thread is seen by a
     * check on another.
     */
    @Volatile
    internal var isRequestingSamePlot: Boolean = false

    /**
     * Conversation loading flag, writable within the module; observers get the read-only
     * conLoadingLd.
     */
    internal var _conLoadingLd = MutableLiveData<Boolean>()
    val conLoadingLd:LiveData<Boolean> = _conLoadingLd

    private var _theaterLoadingLd = MutableLiveData<Boolean>()
    val theaterLoadingLd:LiveData<Boolean> = _theaterLoadingLd

    // 获取AI生成的情节
    internal var _aiGenPlotLd = MutableLiveData<CreatePlot>()
    val aiGenPlot:LiveData<CreatePlot> = _aiGenPlotLd

    /**
     * Latest fed task result, stored even when it belongs to another plot; resetConMap clears it.
     */
    internal var curAITHeaterHasNextChapter: AITHeaterHasNextChapter? = null

    /**
     * Plot now playing. Its plotId decides whether a fed task result applies, and its completePlot
     * and lastConversationOrderNum decide how long getNextOrNull keeps waiting.
     */
    internal var curCreatePlot: CreatePlot? = null

    // 最大容忍延迟时间
    private val maxBearDelayTime = 6 * 1000L

    private val checkDelayTime = 200L

    /**
     * Time getCurOrNull has spent polling. It is reset on each outside call and grows by
     * checkDelayTime per recursive wait.
     */
    private var checkDelayTotalCur: Long = 0L

    /**
     * Same accumulated polling time, kept for getNextOrNull.
     */
    private var checkDelayTotalNext: Long = 0L

    internal var lastPlotId:String? = null

    /**
     * Message id for plot requests: a fresh UUID on each non-retry request, left unchanged on
     * retry so the retry reuses the earlier id.
     */
    internal var msgId: String? = null

    internal var sameRetryCount: Int = 0

    internal var retryCount: Int = 0

    /**
     * Set by doDestroy and cleared only by init; while true, both feed methods drop their input.
     */
    private var stopFeed: Boolean = false

    private val theaterLoadingTag = "theaterLoadingTag"

    private val plotDelayTag = "plotDelayTag"

    /**
     * New random id on each init and each replay, so one playthrough can be told from the next.
     */
    internal var curPlayId: String? = null

    // 当前的情节
    internal var plotCount: Int = 1

    private var theaterId: String? = null

    internal var lifeScope: CoroutineScope? = null

    internal var curChapter: String? = null

    private var chapters: List<AIChapter>? = null

    private var characters: List<AIRole>? = null

    // 当前情节按对话序号保存的对话信息
    internal val curPlotConMap: HashMap<Int,AIConversation> = HashMap()

    /**
     * Order number of the conversation now shown, starting at 1; neighbours are read at curIndex -
     * 1 and curIndex + 1.
     */
    internal var curIndex: Int = 1


    fun init(lifeScope: CoroutineScope,theaterId: String?) {
        // 初始化相关的数据
        DelayExcuctorManager.getInstance().cancelAll()
        DelayExcuctorManager.getInstance().initLifeScope(lifeScope)
        this.theaterId = theaterId
        this.lifeScope = lifeScope
        this.curPlayId = null
        this.curPlayId = UUID.randomUUID().toString()
        this.lastPlotId = null
        _aiGenPlotLd.value = null
        _conLoadingLd.value = null
        this.plotCount = 1
        this.curChapter = null
        this.msgId = null
        this.retryCount = 0
        this.sameRetryCount = 0
        this.stopFeed = false
        this.isReplayAllNow = false
        this.isRequestingSamePlot = false
        this.isRequestingPlot = false
        this.curAITHeaterHasNextChapter = null
        this.curCreatePlot = null
        this.curIndex = 1
        // resetConMap also puts curIndex back to 1 and drops the cached task result.
        resetConMap()
    }

    val curTheaterId: String? get() {
        return theaterId
    }

    val curPlotCount: Int get() {
        return plotCount
    }

    val curChapterId: String? get() {
        return curChapter
    }


    val curPlotId: String? get() {
        return curCreatePlot?.plotId
    }

    val isReplayAll: Boolean get() {
        return isReplayAllNow
    }

    // 处理加载
    fun postHandleTheaterLoading(delayTime: Long = 500L) {
        KLog.i("AITheaterTag","显示剧场postHandleTheaterLoading")
        // Cancelling by tag first keeps at most one pending show, and each call pushes it back.
        // The spinner appears only if hideTheaterLoading does not run within delayTime.
        DelayExcuctorManager.getInstance().cancel(theaterLoadingTag)
        DelayExcuctorManager.getInstance().postDelayed({
            KLog.i("AITheaterTag","显示剧场loading")
            _theaterLoadingLd.postValue(true)
        },delayTime,theaterLoadingTag)
    }

    fun hideTheaterLoading() {
        KLog.i("AITheaterTag","隐藏剧场loading")
        // Cancelling the pending show keeps a late runnable from re-showing the spinner after it
        // was hidden.
        DelayExcuctorManager.getInstance().cancel(theaterLoadingTag)
        _theaterLoadingLd.postValue(false)
    }

    fun replayChapter(chapterId:String,callBack: (()->Unit)? = null) {
        // 重新播放某章节
        PlayControlManager.stopAllVoiceAndCallBack()
        // A new play id, cleared lastPlotId and an emptied conversation map keep conversations of
        // the old run from being played. Unlike replayAll, this leaves isReplayAllNow unchanged.
        this.curPlayId = UUID.randomUUID().toString()
        this.lastPlotId = null
        EventBusUtils.post(HideConditionEvent())
        resetConMap()
        genPlot(chapterId, callBack = GenPlotManagerReplayChapterClosure(callBack))
    }

    fun replayAll(firstChapterId: String,callBack: (()->Unit)? = null) {
        PlayControlManager.stopAllVoiceAndCallBack()
        this.curPlayId = UUID.randomUUID().toString()
        this.lastPlotId = null
        // Only this method sets the flag to true.
        this.isReplayAllNow = true
        EventBusUtils.post(HideConditionEvent())
        resetConMap()
        genPlot(firstChapterId,callBack = GenPlotManagerReplayAllClosure(callBack))
    }

    fun genPlot(chapterId: String,retry:Boolean = false,callBack: ((CreatePlot?)->Unit)? = null) {
        if (isRequestingPlot) {
            return
        }
        isRequestingPlot = true
        // Nothing is requested when no scope has been bound by init.
        lifeScope?.run {
            _conLoadingLd.postValue(true)
            // The 100 ms delay lets a fast response hide the loading before it shows.
            postHandleTheaterLoading(100)
            this@GenPlotManager.curChapter = chapterId
            // A retry keeps the previous msgId.
            if (!retry) {
                KLog.i("AITheaterTag","非重试，使用新的msgId")
                this@GenPlotManager.msgId = UUID.randomUUID().toString()
            }
            netRequest(GenPlotManagerGenPlotClosure1x1(callBack, chapterId))
        }
    }

    /**
     * Unlike genPlot, it schedules no theater loading and leaves curChapter as it is.
     */
    fun getTheSameChapterPlot(retry: Boolean = false,callBack: ((CreatePlot?)->Unit)? = null) {
        if (isRequestingSamePlot) {
            KLog.i("AITheaterTag", "无需重复发起请求")
            return
        }
        isRequestingSamePlot = true
        lifeScope?.run {
            _conLoadingLd.postValue(true)
            if (!retry) {
                KLog.i("AITheaterTag", "非重试，使用新的msgId")
                msgId = UUID.randomUUID().toString()
            }
            netRequest(GenPlotManagerGetTheSameChapterPlotClosure1x1(callBack))
        }
    }

    internal fun doForCommonFail(nextChapter: AITHeaterHasNextChapter) {
        KLog.i("AITheaterTag", "通用错误：任务失败")
        // Both conditions are needed: hasNextChapter must be exactly true and the next id
        // non-empty. Otherwise the dialog offers replay only.
        if (nextChapter.hasNextChapter == true && !nextChapter.nextChapterId.isNullOrEmpty()) {
            KLog.i("AITheaterTag", "还有下一章，可以视频解锁,看下一个章节")
            // 打点： page_view.obj_id=unlock_fail.obj_type=theater_play.theater_id.chapter_id.fail_type=trigger_failure_condition
            ReportManager.reportEvent(
                "page_view",
                "obj_id" to "unlock_fail",
                "obj_type" to "theater_play",
                "theater_id" to theaterId,
                "chapter_id" to curChapterId,
                "fail_type" to "trigger_failure_condition"
            )
            PlayControlManager.showMissionFailDialog(
                true,
                nextChapter.nextChapterId,
                GenPlotManagerDoForCommonFailClosure(nextChapter)
            )
            return
        }
        KLog.i("AITheaterTag", "没有下一章，只能重玩")
        // 打点： page_view.obj_id=unlock_fail.obj_type=theater_play.theater_id.chapter_id.fail_type=trigger_failure_condition
        ReportManager.reportEvent(
            "page_view",
            "obj_id" to "unlock_fail",
            "obj_type" to "theater_play",
            "theater_id" to theaterId,
            "chapter_id" to curChapterId,
            "fail_type" to "trigger_failure_condition"
        )
        PlayControlManager.showMissionFailDialog(
            false,
            null,
            GenPlotManagerDoForCommonFailClosure2
        )
    }

    internal fun checkHasNextChapter(callBack: (AITHeaterHasNextChapter)->Unit) {
        // Launched in lifeScope; nothing happens before init.
        lifeScope?.launch(block = GenPlotManagerCheckHasNextChapterClosure(callBack))
    }

    fun feedChapters(chapters: List<AIChapter>?) {
        KLog.i("AITheaterTag","喂入剧本章节列表信息")
        this@GenPlotManager.chapters = chapters
    }

    fun findChapterById(chapterId: String?):AIChapter? {
        // TextUtils.equals treats two nulls as equal, so a null id matches a chapter whose id is
        // null. The same applies to findRoleInfoById.
        return chapters?.firstOrNull { TextUtils.equals(chapterId, it.id) }
    }

    fun feedCharacters(characters: List<AIRole>?) {
        KLog.i("AITheaterTag","喂入剧本演员信息列表")
        this@GenPlotManager.characters = characters
    }

    fun findRoleInfoById(characterId: String?):AIRole? {
        return characters?.firstOrNull { TextUtils.equals(characterId, it.id) }
    }

    val cacheChapterTaskResult: AITHeaterHasNextChapter? get() {
        return curAITHeaterHasNextChapter
    }

    fun feedChapterTaskResult(bean: AITHeaterHasNextChapter?) {
        if (!stopFeed) {
            KLog.i("AITheaterTag","喂入章节任务结果:$bean")
            this.curAITHeaterHasNextChapter = bean
            // Only a result whose plotId matches the current plot fills in its task status (1 when
            // absent) and last order number, marks the plot complete and clears conversation
            // loading. Two null plot ids also count as a match.
            if (TextUtils.equals(curCreatePlot?.plotId,bean?.plotId)) {
                KLog.i("AITheaterTag","是同一情节，设置任务的结果${bean?.taskStatus}")
                KLog.i("AITheaterTag","本情节的最后的一个对话序号${bean?.lastConversationOrderNum}")
                curCreatePlot?.taskStatus = bean?.taskStatus.orDef(1)
                curCreatePlot?.lastConversationOrderNum = curAITHeaterHasNextChapter?.lastConversationOrderNum.orDef()
                curCreatePlot?.completePlot = true
                _conLoadingLd.postValue(false)
            } else {
                KLog.i("AITheaterTag","不是同一情节（${curCreatePlot?.plotId}），不设置任务的结果" + bean?.taskStatus)
            }
        } else {
            KLog.i("AITheaterTag","停止投喂")
        }
    }

    private fun getPreConOrNull():AIConversation? {
        return curPlotConMap[curIndex - 1]
    }

    private fun getCurConOrNull():AIConversation? {
        return curPlotConMap[curIndex]
    }

    /**
     * Gives 1 when there is no current plot or no status.
     */
    val plotTaskStatus: Int get() {
        return curCreatePlot?.taskStatus.orDef(1)
    }

    /**
     * Returns the conversation at curIndex through callBack. If it is absent, it waits 200 ms and
     * recurses with selfCheck true, so the accumulated wait is not reset.
     */
    suspend fun getCurOrNull(selfCheck: Boolean = false,callBack: (AIConversation?)->Unit) {
        if (!selfCheck) checkDelayTotalCur = 0
        // Wrapped so the fallback closure and this call share one holder.
        val con = AtomicReference<AIConversation?>(curPlotConMap[curIndex])
        if (con.get() != null) {
            KLog.i("AITheaterTag","一开始就有直接返回(cur)")
            callBack.invoke(con.get())
            return
        }
        val preConOrNull = getPreConOrNull()
        // When the previous conversation is a task-check point, the current one is not expected,
        // so null is returned at once.
        if (preConOrNull?.isCheckTaskStatus == true) {
            KLog.i("AITheaterTag","最后一个选项，没有缺少，无需自我检查(cur)")
            callBack.invoke(con.get())
            return
        }
        KLog.i("AITheaterTag","非最后一个选项，缺少，需自我检查(cur)")
        // The test is strictly greater. After 30 waits the total is 6000, which is not over the
        // limit, so a 31st wait runs and the fallback starts at 6200 ms.
        if (checkDelayTotalCur > maxBearDelayTime) {
            KLog.i("AITheaterTag","socket对话返回最大超时容忍(cur)")
            KLog.i("AITheaterTag","最后的希望，拉取全部对话看看(cur)")
            getMissionCon(false, GenPlotManagerGetCurOrNullClosure2(con, callBack))
            return
        }
        KLog.i("AITheaterTag","等待${checkDelayTime}毫秒再检查(cur)")
        delay(checkDelayTime)
        checkDelayTotalCur += checkDelayTime
        KLog.i("AITheaterTag","等待${checkDelayTime}毫秒结束(cur)")
        KLog.i("AITheaterTag","递归自我检查(cur)")
        getCurOrNull(true,callBack)
    }

    /**
     * Looks up conversation curIndex + 1. When it is missing and more conversations are still
     * expected, this polls like getCurOrNull. isPreLoad decides whether the index advances and
     * whether an empty result is reported or the call waits silently.
     */
    suspend fun getNextOrNull(selfCheck: Boolean = false,showConLoading: Boolean = true,isPreLoad: Boolean = true,callBack: (AIConversation?)->Unit) {
        if (!selfCheck) checkDelayTotalNext = 0
        val con = AtomicReference<AIConversation?>(curPlotConMap[curIndex + 1])
        if (showConLoading) {
            _conLoadingLd.postValue(true)
        }
        if (con.get() != null) {
            KLog.i("AITheaterTag","一开始就有直接返回(next)")
            _conLoadingLd.postValue(false)
            if (!isPreLoad) {
                KLog.i("AITheaterTag","不是预加载的，需要下标移动1")
                // Only a real advance moves the index; a preload just peeks.
                curIndex++
            }
            callBack.invoke(con.get())
            return
        }
        // 已知本情节最大对话序号时，下一个序号超出即视为没有更多对话
        val lastOrderNum = curCreatePlot?.lastConversationOrderNum.orDef()
        // lastOrderNum 0 is treated as unknown. With lastOrderNum 5 and curIndex 5, order 6
        // exceeds it, so no further conversation is expected.
        val overMaxNum = lastOrderNum != 0 && (curIndex + 1) > lastOrderNum
        if (getCurConOrNull()?.isCheckTaskStatus == true || overMaxNum) {
            KLog.i("AITheaterTag","最后一个选项，没有缺少，无需自我检查(next),本情节最大对话数(${curCreatePlot?.lastConversationOrderNum})")
            KLog.i("AITheaterTag","只能一直等结果了")
            // Once the plot is complete, a non-preload gets null. A preload on a task-check point
            // gets no callback. Any other preload gets the current conversation again.
            if (curCreatePlot?.completePlot == true) {
                KLog.i("AITheaterTag","已经有了结果")
                if (!isPreLoad) {
                    KLog.i("AITheaterTag","不是预加载的,给空结果，继续走逻辑")
                    callBack.invoke(null)
                    return
                }
                if (getCurConOrNull()?.isCheckTaskStatus == true) {
                    KLog.i("AITheaterTag","是预加载的,但是当前需要检查任务，要一直等")
                    return
                }
                KLog.i("AITheaterTag","是预加载的,当前不需要检查任务，给当前相同的")
                callBack.invoke(getCurConOrNull())
                return
            }
            KLog.i("AITheaterTag","未有结果，看看是否要一直等")
            if (!isPreLoad) {
                // A real advance with no result yet schedules the theater loading and returns null
                // so the caller can move on.
                postHandleTheaterLoading(100)
                KLog.i("AITheaterTag","不用一直等")
                KLog.i("AITheaterTag","不是预加载的，先给回调")
                callBack.invoke(null)
                return
            }
            KLog.i("AITheaterTag","一直等")
            return
        }
        KLog.i("AITheaterTag","非最后一个选项，缺少，需自我检查(next)")
        if (checkDelayTotalNext > maxBearDelayTime) {
            KLog.i("AITheaterTag","socket对话返回最大超时容忍(next)")
            KLog.i("AITheaterTag","最后的希望，拉取全部对话看看(next)")
            getMissionCon(true, GenPlotManagerGetNextOrNullClosure2(con, showConLoading, isPreLoad, callBack))
            return
        }
        KLog.i("AITheaterTag","等待${checkDelayTime}毫秒再检查(next)")
        delay(checkDelayTime)
        checkDelayTotalNext += checkDelayTime
        KLog.i("AITheaterTag","等待${checkDelayTime}毫秒结束(next)")
        KLog.i("AITheaterTag","递归自我检查(next)")
        // The recursion always shows conversation loading, whatever the caller asked.
        getNextOrNull(true,true, isPreLoad, callBack)
    }

    internal fun resetConMap() {
        this.curIndex = 1
        this.curPlotConMap.clear()
        this.curAITHeaterHasNextChapter = null
    }

    fun feedConItem(bean: AIConversation?) {
        if (!stopFeed) {
            KLog.i("AITheaterTag","喂入对话详情(不含语音)$bean")
            bean?.run {
                // The first copy of each order number is kept and later duplicates are ignored, so
                // the voice check runs once per conversation.
                if (!curPlotConMap.containsKey(orderNum)) {
                    KLog.i("AITheaterTag","加入缓存队列对话详情(不含语音)$bean")
                    curPlotConMap[orderNum] = bean
                    checkFeedConVoice(bean)
                }
            }
            // 重置下补偿机制
            recoverTaskCheck()
        } else {
            KLog.i("AITheaterTag","停止投喂")
        }
    }

    // 恢复后，再次补偿检查
    internal fun recoverTaskCheck(callBack: (()->Unit)? = null) {
        // Cancel-then-post means the full detail request fires only 6 s after the most recent
        // call. Each fed item, including a null one, pushes it back.
        DelayExcuctorManager.getInstance().cancel(plotDelayTag)
        DelayExcuctorManager.getInstance().postDelayed({
            KLog.i("AITheaterTag","超过6秒没收到对话，全量请求情节对话及任务状态")
            getMemberPlotDetail(GenPlotManagerRecoverTaskCheckClosure1x1(callBack))
        },6 * 1000L,plotDelayTag)
    }

    fun getMemberPlotDetail(callBack:(()->Unit)? = null) {
        // This first block is launched on Main every time, before the completeness check.
        lifeScope?.launch(Dispatchers.Main, block = GenPlotManagerGetMemberPlotDetailClosure())
        // 如果已经完整，则无需再重复情节
        if (curCreatePlot?.completePlot == true) {
            KLog.i("AITheaterTag","情节已完整，无需重复请求")
            lifeScope?.launch(Dispatchers.Main, block = GenPlotManagerGetMemberPlotDetailClosure2())
            callBack?.invoke()
            return
        }
        lifeScope?.launch(block = GenPlotManagerGetMemberPlotDetailClosure3(callBack))
    }

    // 取回当前情节的所有对话详情
    private fun getMissionCon(isNext: Boolean = false,callBack: () -> Unit) {
        // Order number and plot id are captured at call time. With curIndex 3 and isNext true,
        // order 4 is requested even if curIndex changes later.
        val feedOrderNum = AtomicReference<Int?>(if (isNext) curIndex + 1 else curIndex)
        val feedPlotId = AtomicReference<String?>(curCreatePlot?.plotId)
        // An entry already in the map completes the call at once, without a request.
        if (curPlotConMap.containsKey(feedOrderNum.get())) {
            KLog.i("AITheaterTag","对话详情已经填充，无需请求")
            callBack.invoke()
            return
        }
        lifeScope?.launch(block = GenPlotManagerGetMissionConClosure(feedPlotId, feedOrderNum, callBack))
    }

    internal fun checkFeedConVoice(bean: AIConversation) {
        // Only type-2 conversations whose voice has not been fed trigger a load.
        if (!bean.hasFeedVoice && bean.type == 2) {
            lifeScope?.launch(block = GenPlotManagerCheckFeedConVoiceClosure(bean))
        } else {
            KLog.i("AITheaterTag","无需加载音频：${bean.id}")
        }
    }

    fun doDestroy() {
        // Feeds are cut off before the scope is cancelled, and stopFeed stays true until init.
        stopFeed = true
        lifeScope?.cancel()
    }
}
