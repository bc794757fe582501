/*
 * Drives a novel reader that shows a story one conversation at a time, and decides what the chat
 * screen shows next. Loading runs as a chain of view model observers: the novel detail picks the
 * current chapter and requests its plots, the plot list picks the current plot and requests its
 * conversations, and the conversation list picks the current conversation and routes it. Position
 * is shared through saved data under the keys chapterId, plotId, conversationId and their matching
 * index keys, and each getter below re-reads those keys. Advancing moves to the next conversation,
 * then to a plot chosen by the plot's nextType, then to the next chapter; a non-type-1 chapter
 * re-enters the same observer chain. Sibling shatters are looked up by simple class name, in the
 * fragment's manager when a fragment is set and in the activity's manager otherwise.
 */
package com.ixbevia.coslove.mvp.heartmoments.shatter

import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.Chapter
import com.ixbevia.coslove.bean.ConversationBean
import com.ixbevia.coslove.bean.NovelDetail
import com.ixbevia.coslove.bean.Plot
import com.ixbevia.coslove.mvp.heartheater.viewmodel.MomentsTheaterDetailViewModel
import android.content.Intent
import android.view.View
import com.ixbevia.coslove.manager.SessionManager
import com.ixbevia.coslove.mvp.chatlist.isTypeTheaterEnterTip
import com.ixbevia.coslove.mvp.heartheater.res.TheaterResManager
import com.ixbevia.coslove.mvp.heartmoments.HeartMomentsActivity
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.mvp.heartheater.shatter.ProgressShatter
import com.ixbevia.coslove.mvp.heartmoments.HeartMomentsMsgManager
import com.ixbevia.coslove.utils.kt.isMe
import com.ixbevia.coslove.bean.NextConditionDTO
import com.ixbevia.coslove.bean.Option
import com.ixbevia.coslove.bean.OptionBean

class HeartMomentsDetailShatter : Shatter() {

    companion object {
        private const val TAG = "对话式"
    }

    // Scoped to the host activity, so it is shared with the activity's other views.
    private val viewModel by lazy {
        (activity as ComponentActivity).viewModels<MomentsTheaterDetailViewModel>().value
    }

    /**
     * Holds the last loaded novel detail; currChapter and nextChapter index into this object's
     * chapter list on every read.
     */
    var detail: NovelDetail? = null
    /**
     * These lists start empty and are public vars; the view model observers swap in each newly
     * loaded list.
     */
    var chapterList: List<Chapter> = emptyList()
    /**
     * Read by currPlot and findPlotIndexByPlotId; when it is empty, jumpNextPlot returns without
     * doing anything.
     */
    var plotList: List<Plot> = emptyList()

    /**
     * Replaced on each conversation load; when it is empty, jumpNextConversation returns at once.
     * The conversation observer declares a local of the same name, so it writes this field through
     * this@HeartMomentsDetailShatter.
     */
    var conversationList: List<ConversationBean> = emptyList()

    // Observes the view model's LiveData (novel detail, plot list, conversation list) and handles
    // each update: it stores the chapter, plot and conversation state and chooses which
    // heart-moments shatter to show.
    override fun initView(view: View, intent: Intent) {
        super.initView(view, intent)

        // First step of the loading chain; requestNovelDetail at the bottom of the class triggers
        // it.
        viewModel.novelDetailLd.observe(this) {
            detail = it
            chapterList = it.chapterList
            val novelInfo = it.novelInfo

            SessionManager.putSessionInfo(
                novelInfo?.novelId, novelInfo?.cover, novelInfo?.title
            )
            val proInfo = it.progressInfo
            KLog.i("对话式", "当前进度信息 = ${proInfo}")
            // Each progress id overwrites the saved one only when it is non-empty, so a detail
            // without progress keeps the position saved earlier.
            if (!proInfo?.chapterId.isNullOrEmpty()) {
                saveData("chapterId", proInfo?.chapterId)
            }
            if (!proInfo?.plotId.isNullOrEmpty()) {
                saveData("plotId", proInfo?.plotId)
            }
            if (!proInfo?.conversationId.isNullOrEmpty()) {
                saveData("conversationId", proInfo?.conversationId)
            }
            val chapterId = getSaveData<Any>("chapterId")
            // indexOfFirst gives -1 when the saved id is missing or matches nothing, and
            // coerceAtLeast(0) turns that into the first chapter. With chapters [a, b, c], a saved
            // id "c" gives 2, and a saved "x" gives 0.
            val currChapterIndex = it.chapterList.indexOfFirst {
                it.chapterId == chapterId
            }.coerceAtLeast(0)
            saveData("currChapterIndex", currChapterIndex)
            // getOrNull keeps an empty chapter list from throwing; the id then becomes empty and
            // the order number falls back to orDef's default.
            val currChapter = it.chapterList.getOrNull(currChapterIndex)
            val currChapterId = currChapter?.chapterId ?: ""
            val orderNumNum = currChapter?.orderNum.orDef()
            // Re-saves chapterId so it always names the resolved chapter, even when the saved id
            // matched nothing.
            saveData("chapterId", currChapterId)
            SessionManager.saveCurrChapter(novelInfo?.novelId, "第${orderNumNum}章")

            SessionManager.saveTotalChapter(novelInfo?.novelId, it.chapterList.size)
            SessionManager.saveNewTotalChapter(novelInfo?.novelId, it.chapterList.size)

            viewModel.requestPlotList(currChapterId)

            val activity = (activity as? HeartMomentsActivity)
            activity?.let { a ->
                a.updateTitle(it.novelInfo?.title ?: "")
                a.setUpPopImage(it.novelInfo?.popImg)
            }

            TheaterResManager.startDownloadNextChapter(nextChapter)
        }
        // Second step of the chain: it resolves the saved plotId the same way as the chapter,
        // falling back to index 0.
        viewModel.plotListLd.observe(this) {
            plotList = it.list
            val plotId = getSaveData<Any>("plotId")
            val currPlotIndex = it.list.indexOfFirst {
                it.plotId == plotId
            }.coerceAtLeast(0)
            saveData("currPlotIndex", currPlotIndex)
            // Like the chapter and conversation lookups, this uses getOrNull, so an empty plot
            // list gives an empty plotId instead of throwing.
            val currPlot = it.list.getOrNull(currPlotIndex)
            val currPlotId = currPlot?.plotId ?: ""
            saveData("plotId", currPlotId)
            // A missing saved novelId becomes an empty string in the request.
            val currNovelId = getSaveData<String>("novelId")
                ?: ""
            viewModel.conversationList(currNovelId, currPlotId, false)
        }

        // Third step: only the second element of the pair is used.
        viewModel.conversationLd.observe(this) { pair ->
            val conversationList = pair.second
            this@HeartMomentsDetailShatter.conversationList = conversationList.list
            val conversationId =
                getSaveData<Any>("conversationId")
            val currConversationIndex = conversationList.list.indexOfFirst {
                it.conversationId == conversationId
            }.coerceAtLeast(0)
            saveData(
                "currConversationIndex",
                currConversationIndex
            )
            val currConversation = conversationList.list.getOrNull(currConversationIndex)
            val currConversationId = currConversation?.conversationId ?: ""
            saveData("conversationId", currConversationId)
            // The index and an empty conversationId are saved before this return, so an empty
            // conversation list leaves progress at index 0 and shows nothing.
            if (currConversation == null) return@observe

            val shatterCache = if (fragment == null) shatterManager?.shatterCache else shatterManagerFragment?.shatterCache
            val recycleView = shatterCache?.getShatter(HeartMomentsRecycleViewShatter::class.java.simpleName) as? HeartMomentsRecycleViewShatter
            // The last message already displayed in the chat list. The branches below compare it
            // with the current conversation so that a message is not inserted twice.
            val lastMsg = recycleView?.lastMsg

            KLog.i("对话式", "当前对话内容 = ${currConversation.contentObj?.content}")

            val isFromMomentsTheater = getSaveData<Boolean>("isFromMomentsTheater")
            val itemCount = recycleView?.adapter?.let {
                it.itemCount.orDef()
            }
            val isTheater = isFromMomentsTheater == true
            if (isTheater) {
                saveData("isFromMomentsTheater", false)
                // With an empty chat, the activity's entry views are shown and the bottom shatter
                // shows the entry layout with true as its second argument.
                if (itemCount == 0) {
                    KLog.i("对话式", "页面打开来自于剧场式，并且目前没消息，显示空UI，并显示剧场入口")
                    val act = (activity as? HeartMomentsActivity)
                    val binding = act?.binding
                    binding?.let { b ->
                        b.icHeartMomentMan.visibility = View.VISIBLE
                        b.btnArrow.visibility = View.VISIBLE
                    }
                    val shatterCache = if (fragment == null) shatterManager?.shatterCache else shatterManagerFragment?.shatterCache
                    val bottom =
                        shatterCache?.getShatter(HeartMomentsBottomShatter::class.java.simpleName) as? HeartMomentsBottomShatter
                    bottom?.showHeartMomentsEnterLayout(currChapter, true)
                } else {
                    // type 1: 剧场式章节
                    if (currChapter?.type == 1) {
                        // 当前是心动时刻
                        // 判断当前页面是不是最后一节
                        if (lastMsg?.chatMsgId == currConversation.conversationId) {
                            val shatterCache = if (fragment == null) shatterManager?.shatterCache else shatterManagerFragment?.shatterCache
                            val shatterBottom =
                                shatterCache?.getShatter(HeartMomentsBottomShatter::class.java.simpleName) as? HeartMomentsBottomShatter
                            shatterBottom?.hideHeartMomentsEnter()
                            // 如果当前是最后一条消息，则需要显示内容都完了那个UI
                            KLog.i("对话式", "页面打开来自于剧场式,并且当前是最后一节，显示完成UI")
                            jumpNextConversation(null)
                        } else if (lastMsg?.chatMsgId == currChapter?.chapterId && nextChapter == null) {
                            KLog.i("对话式", "页面打开来自于剧场式,并且没有下一章，显示催更")
                            val shatterCache = if (fragment == null) shatterManager?.shatterCache else shatterManagerFragment?.shatterCache
                            val shatterUrge =
                                shatterCache?.getShatter(HeartMomentsHurryShatter::class.java.simpleName) as? HeartMomentsHurryShatter
                            shatterUrge?.getNovelUrgeInfo(false)
                        } else {
                            KLog.i("对话式", "页面打开来自于剧场式,并且当前章节是剧场式，显示剧场入口")
                            val shatterCache = if (fragment == null) shatterManager?.shatterCache else shatterManagerFragment?.shatterCache
                            val shatterBottom =
                                shatterCache?.getShatter(HeartMomentsBottomShatter::class.java.simpleName) as? HeartMomentsBottomShatter
                            shatterBottom?.showHeartMomentsEnterLayout(currChapter, false)
                        }

                    } else {
                        KLog.i("对话式", "页面打开来自于剧场式,隐藏剧场入口，当前是对话式")
                        val shatterCache = if (fragment == null) shatterManager?.shatterCache else shatterManagerFragment?.shatterCache
                        val shatterBottom =
                            shatterCache?.getShatter(HeartMomentsBottomShatter::class.java.simpleName) as? HeartMomentsBottomShatter
                        shatterBottom?.hideHeartMomentsEnter()
                        if (currConversation.conversationId == this.conversationList.lastOrNull()?.conversationId) {
                            KLog.i("对话式", "如果当前进度是当前章节最后一句，转跳下一章11")
                            jumpNextChapter()
                        } else {
                            handlerConversation(currConversation)
                        }
                    }
                }
            } else {
                // The tip counts only when both its type check passes and its text equals exactly
                // the string that jumpNextChapter passes to showHeartMomentsEnterLayout.
                val isEnterTipType = isTypeTheaterEnterTip(lastMsg?.chatMsgType) &&
                        lastMsg?.content == "点击下方，进入心动时刻"
                // If the entry tip is showing, or this conversation is already the last message,
                // the code advances one step instead of routing the same conversation again.
                if (isEnterTipType || lastMsg?.chatMsgId == currConversation.conversationId) {
                    KLog.i(
                        "对话式",
                        "当前对话最后一条消息是当前进度的对话，跳下一条，不直接处理"
                    )
                    jumpNextConversation(null)
                } else {
                    // Only a saved Boolean true passes the check below; a missing key or any other
                    // value falls through.
                    val isFinish = getSaveData<Any>("finishHeartMoments")
                    if (isFinish == true) {
                        KLog.i("对话式", "当前小说已经读完，直接显示催更UI")
                        val shatterCache = if (fragment == null) shatterManager?.shatterCache else shatterManagerFragment?.shatterCache
                        val shatterUrge =
                            shatterCache?.getShatter(HeartMomentsHurryShatter::class.java.simpleName) as? HeartMomentsHurryShatter
                        shatterUrge?.getNovelUrgeInfo(false)
                    } else {
                        if (currConversation.conversationId == currChapter?.lastConversationId) {
                            KLog.i("对话式", "当前对话是当前章节最后一句，转跳下一章")
                            jumpNextChapter()
                        } else {
                            handlerConversation(currConversation)
                        }
                    }
                }
            }
        }
    }

    /**
     * Routes a conversation item by its type to the matching message shatter,
     * then saves progress for it (except for option items).
     */
    private fun handlerConversation(conversation: ConversationBean) {
        val novelId = getSaveData("novelId") as String?
        KLog.i("对话式","处理对话 = $conversation")
        when (conversation?.type) {
            // narration
            1 -> {
                HeartMomentsMsgManager.insertNarrationMsg(novelId, conversation)

            }
            // text
            2 -> {
                when (conversation?.characterType) {
                    // Text with characterType 1 goes to the bottom shatter's send list, like
                    // options. Every other character type is inserted into the chat list.
                    1 -> {
                        var shatter:HeartMomentsBottomShatter?
                        if (fragment==null){
                            shatter=shatterManager
                                ?.shatterCache?.getShatter(
                                    HeartMomentsBottomShatter::class.java.simpleName
                                ) as? HeartMomentsBottomShatter
                        }else{
                            shatter=shatterManagerFragment
                                ?.shatterCache?.getShatter(
                                    HeartMomentsBottomShatter::class.java.simpleName
                                ) as? HeartMomentsBottomShatter
                        }
                        shatter?.refreshSendMsgList(conversation)
                    }
                    else -> {
                        var shatter:HeartMomentsRecycleViewShatter?
                        if (fragment==null){
                            shatter=shatterManager
                                ?.shatterCache?.getShatter(
                                    HeartMomentsRecycleViewShatter::class.java.simpleName
                                ) as? HeartMomentsRecycleViewShatter
                        }else{
                            shatter=shatterManagerFragment
                                ?.shatterCache?.getShatter(
                                    HeartMomentsRecycleViewShatter::class.java.simpleName
                                ) as? HeartMomentsRecycleViewShatter
                        }
                        // Shows the typing state when the last displayed message is the user's
                        // own, or when the content is longer than 15 characters. For example, 20
                        // characters gives true; 10 characters after another character's message
                        // gives false. Null content falls back to orDef's default length.
                        var isShowInputIng=shatter?.lastMsg?.fromUserId.isMe()||conversation?.contentObj?.content?.length.orDef()>15
                        val conversationId = conversation?.conversationId
                        val currChapter = this@HeartMomentsDetailShatter.currChapter
                        // The chapter's first conversation always shows the typing state, whatever
                        // the length check gave.
                        if (conversationId ==currChapter?.firstConversationId){
                            isShowInputIng=true
                        }
                        HeartMomentsMsgManager.insertConversationTextMsg(novelId, conversation, isShowInputIng)
                    }
                }
            }
            3 -> {
                jumpNextConversation(null)
            }
            4 -> {
                jumpNextConversation(null)
            }
            // options
            5 -> {
                var shatter:HeartMomentsBottomShatter?
                if (fragment==null){
                    shatter=shatterManager
                        ?.shatterCache?.getShatter(
                            HeartMomentsBottomShatter::class.java.simpleName
                        ) as? HeartMomentsBottomShatter
                }else{
                    shatter=shatterManagerFragment
                        ?.shatterCache?.getShatter(
                            HeartMomentsBottomShatter::class.java.simpleName
                        ) as? HeartMomentsBottomShatter
                }
                shatter?.refreshSendMsgList(conversation)

            }
            // image
            6 -> {
                var shatter:HeartMomentsRecycleViewShatter?
                if (fragment==null){
                    shatter=shatterManager
                        ?.shatterCache?.getShatter(
                            HeartMomentsRecycleViewShatter::class.java.simpleName
                        ) as? HeartMomentsRecycleViewShatter
                }else{
                    shatter=shatterManagerFragment
                        ?.shatterCache?.getShatter(
                            HeartMomentsRecycleViewShatter::class.java.simpleName
                        ) as? HeartMomentsRecycleViewShatter
                }
                var isShowInputIng=shatter?.lastMsg?.fromUserId.isMe()||conversation?.contentObj?.content?.length.orDef()>15
                val conversationId = conversation?.conversationId
                val currChapter = this@HeartMomentsDetailShatter.currChapter
                if (conversationId ==currChapter?.firstConversationId){
                    isShowInputIng=true
                }
                HeartMomentsMsgManager.insertConversationImageMsg(novelId, conversation, isShowInputIng)

            }
            7 -> {
                jumpNextConversation(null)
            }
            8 -> {
                jumpNextConversation(null)
            }
        }
        // Progress is saved for every type except 5, including the skipped types and unknown ones.
        if (conversation?.type!= 5){
            var shatter:ProgressShatter ?
            if (fragment==null){
                shatter=shatterManager
                    ?.shatterCache?.getShatter(
                        ProgressShatter::class.java.simpleName
                    ) as? ProgressShatter
            }else{
                shatter=shatterManagerFragment
                    ?.shatterCache?.getShatter(
                        ProgressShatter::class.java.simpleName
                    ) as? ProgressShatter
            }
            shatter?.saveDHProgress(conversationId = conversation?.conversationId, from = "正常处理对话" )
        }
        KLog.i("对话式","------------------------")
    }

    /**
     * Re-reads the saved index on each access; an index past the end gives null, and
     * jumpNextChapter relies on that to detect the end of the chapters.
     */
    val currChapter: Chapter?
        get() = detail?.chapterList?.getOrNull((getSaveData("currChapterIndex") as Int?).orDef())

    /**
     * Index + 1, so on the last chapter it is null.
     */
    private val nextChapter: Chapter?
        get() = detail?.chapterList?.getOrNull((getSaveData("currChapterIndex") as Int?).orDef() + 1)

    val currPlot: Plot?
        get() = plotList.getOrNull((getSaveData("currPlotIndex") as Int?).orDef())

    val currConversation: ConversationBean?
        get() = conversationList.getOrNull((getSaveData("currConversationIndex") as Int?).orDef())

    /**
     * At index 0 this reads index -1, which getOrNull turns into null.
     */
    val preConversation: ConversationBean?
        get() = conversationList.getOrNull((getSaveData("currConversationIndex") as Int?)
            .orDef() - 1)

    val nextConversation: ConversationBean?
        get() = conversationList.getOrNull((getSaveData("currConversationIndex") as Int?)
            .orDef() + 1)

    /**
     * Advances one conversation: it saves the incremented index first and then reads
     * currConversation. When the plot has no more conversations, it picks the next plot or chapter
     * from the plot's nextType. userSelectOpt matters only for nextType 2.
     */
    fun jumpNextConversation(userSelectOpt: OptionBean? = null) {
        if (conversationList.isEmpty()) {
            return
        }
        KLog.i("对话式", "转跳下一句对话 jumpNextConversation = $userSelectOpt")
        // Returns before the index is incremented when no current plot exists.
        val currPlot = currPlot ?: return
        val conversationIndex = (getSaveData("currConversationIndex") as Int?).orDef() + 1
        saveData("currConversationIndex", conversationIndex)
        val nextConv = currConversation
        if (nextConv == null) {
            saveData("conversationId", "")
            KLog.i("对话式", "当前没对话了，转跳一下个情节，下一个情节的类型是 = ${currPlot.nextType}")
            // A null nextType becomes 0, which matches no branch, so nothing further happens and
            // the index stays one past the end.
            when (currPlot.nextType ?: 0) {
                1 -> {
                    KLog.i("对话式", "正常转跳下一个情节，线性")
                    jumpNextPlot(currPlot.nextConditionDTO?.plotId)
                }
                2 -> {
                    KLog.i("对话式", "选项转跳下一个情节，非线性，用户选的是 ${userSelectOpt?.optionId}")
                    val plotId =
                        findPlotIdByMatchOption(userSelectOpt, currPlot.nextConditionDTO)
                    jumpNextPlot(plotId)
                }
                3, 4 -> {
                    KLog.i("对话式", "无情节，转跳下一个章节")
                    // Clearing both ids means the next observer pass resolves no match and starts
                    // at index 0.
                    saveData("plotId", "")
                    saveData("conversationId", "")
                    jumpNextChapter()
                }
            }
        } else {
            // Saving the id before handling it keeps conversationId in step with
            // currConversationIndex.
            saveData("conversationId", nextConv.conversationId)
            handlerConversation(nextConv)
        }
    }

    /**
     * Returns the plotId of the option whose optionId equals the user's choice, or the condition's
     * own plotId when none matches. With options o1→p5 and o2→p6, choosing o2 gives p6, and an
     * unknown choice gives the condition's plotId.
     */
    private fun findPlotIdByMatchOption(
        userSelectOpt: OptionBean?,
        nextCondition: NextConditionDTO?
    ): String? {
        val option =
            nextCondition?.options?.find {
                it?.optionId == userSelectOpt?.optionId
            }
        var plotId: String? = nextCondition?.plotId
        if (option != null) {
            plotId = option.plotId
            KLog.i("对话式", "找到的 plotId=$plotId")
        }
        return plotId
    }

    private fun jumpNextPlot(plotId: String?) {
        if (plotList.isEmpty()) {
            return
        }
        // Only its side effect on the saved currPlotIndex is used here; currPlot on the next line
        // reads it back.
        findPlotIndexByPlotId(plotId)
        val nextPlot = currPlot
        if (nextPlot == null) {
            KLog.i("对话式", "下一个情节为空，转跳下一章节")
            // A plot index past the end of plotList means the chapter has no more plots.
            jumpNextChapter()
        } else {
            KLog.i("对话式", "转跳情节成功，下一个情节 title = ${nextPlot.title}")
            saveData("plotId", nextPlot.plotId)
            val currNovelId = getSaveData("novelId") as String?
            // Look up the progress shatter from the fragment's or the activity's manager
            val shatter =
                if (fragment == null) {
                    shatterManager?.shatterCache?.getShatter(ProgressShatter::class.java.simpleName) as?
                            ProgressShatter
                } else {
                    shatterManagerFragment?.shatterCache?.getShatter(
                        ProgressShatter::class.java.simpleName
                    ) as? ProgressShatter
                }
            // Progress is saved for the new plot before its conversations are requested.
            shatter?.saveDHProgress(
                plotId = nextPlot.plotId,
                from = "转跳情节",
            )
            viewModel.conversationList(
                currNovelId ?: "",
                nextPlot.plotId ?: "",
                false
            )
        }
    }

    // Stores the index of the plot with the given id, or the next index if no plot matches
    private fun findPlotIndexByPlotId(plotId: String?): Int {
        // Example: with plots [p1, p2, p3] and the current index 0, the id "p3" gives 2, while
        // null or an unknown id gives 1, so a missing id advances in order.
        val currPlotIndex = (getSaveData("currPlotIndex") as Int?).orDef()
        val nextPlot =
            plotList
                .withIndex()
                .find { it.value.plotId == plotId }
        val newPlotIndex = nextPlot?.index ?: (currPlotIndex + 1)
        saveData("currPlotIndex", newPlotIndex)
        return newPlotIndex
    }

    /**
     * Moves to the next chapter by index. Past the last chapter it steps back, saves the final
     * position and shows the urge UI. A type 1 chapter shows the theater entry, and any other type
     * requests plots, which restarts the observer chain.
     */
    private fun jumpNextChapter() {
        // With no chapters, returns without touching the saved index.
        detail?.chapterList.takeIf { !it.isNullOrEmpty() } ?: return
        var currChapterIndex: Int = getSaveData<Int>("currChapterIndex").orDef()
        currChapterIndex++
        saveData("currChapterIndex", currChapterIndex)

        val nextChapter = currChapter

        //章节都读完了或连载中
        if (nextChapter == null) {
            // complete == 2 only changes the log line; both cases take the same path.
            if (detail?.novelInfo?.complete == 2) {
                KLog.i("对话式", "= 转跳下一章节，当前没章节了，已读完 = ")
            } else {
                KLog.i("对话式", "= 转跳下一章节，当前没章节了，连载中 = ")
            }
            // 回退到最后一个存在的章节
            currChapterIndex--
            saveData("currChapterIndex", currChapterIndex)

            currChapter?.let {
                var progressManager = if (fragment == null) {
                    shatterManager?.shatterCache?.getShatter(ProgressShatter::class.java.simpleName) as? ProgressShatter
                } else {
                    shatterManagerFragment?.shatterCache?.getShatter(ProgressShatter::class.java.simpleName) as? ProgressShatter
                }
                // The position is saved at the last chapter's lastConversationId with no plot, so
                // a later load resumes at the end of that chapter.
                progressManager?.saveDHProgress(it.chapterId, it.lastConversationId, null, "章节转跳，读完或连载")
            }

            var hurryShatter = if (fragment == null) {
                shatterManager?.shatterCache?.getShatter(HeartMomentsHurryShatter::class.java.simpleName) as? HeartMomentsHurryShatter
            } else {
                shatterManagerFragment?.shatterCache?.getShatter(HeartMomentsHurryShatter::class.java.simpleName) as? HeartMomentsHurryShatter
            }
            hurryShatter?.getNovelUrgeInfo(false)
        } else {
            val nextChapterId = nextChapter.chapterId ?: ""
            // Saved here so the next novel detail load resolves this chapter.
            saveData("chapterId", nextChapterId)
            KLog.i(
                "对话式",
                "转跳下一章节成功，title = ${nextChapter.title} type=${nextChapter.type} id=$nextChapterId"
            )

            //剧场式
            if (nextChapter.type == 1) {
                var momentsRVShatter = if (fragment == null) {
                    shatterManager?.shatterCache?.getShatter(HeartMomentsRecycleViewShatter::class.java.simpleName) as? HeartMomentsRecycleViewShatter
                } else {
                    shatterManagerFragment?.shatterCache?.getShatter(HeartMomentsRecycleViewShatter::class.java.simpleName) as? HeartMomentsRecycleViewShatter
                }
                // currLastMsg and the list's itemCount decide between a first visit, with an empty
                // list, and a return visit.
                val currLastMsg = momentsRVShatter?.currLastMsg
                val itemCount = if (fragment == null) {
                    shatterManager?.shatterCache?.getShatter(HeartMomentsRecycleViewShatter::class.java.simpleName) as? HeartMomentsRecycleViewShatter
                } else {
                    shatterManagerFragment?.shatterCache?.getShatter(HeartMomentsRecycleViewShatter::class.java.simpleName) as? HeartMomentsRecycleViewShatter
                }?.itemCount
                var isFirstEnter = false
                // A null itemCount is not 0, so a missing list shatter takes the return-visit
                // path.
                if (itemCount == 0) {//此章节是全新的，没有之前的对话
                    //强制弹提示
                    isFirstEnter = true
                    //将入口移动到聊天界面
                    (getActivity() as? HeartMomentsActivity)?.binding?.apply {
                        icHeartMomentMan.visibility = View.VISIBLE
                        btnArrow.visibility = View.VISIBLE
                    }
                } else {//此章节不是第一次进入
                    //避免重复插入 已经是剧场式入口不在插入
                    if (!currLastMsg?.chatMsgType.isTypeTheaterEnterTip()) {
                        HeartMomentsMsgManager.insertTheaterEnterTip(getSaveData("novelId") as String?)
                    }
                }
                KLog.i("对话式", "对话式转剧场式，显示剧场式入口 ")

                val shatter = if (fragment == null) {
                    shatterManager?.shatterCache?.getShatter(HeartMomentsBottomShatter::class.java.simpleName) as? HeartMomentsBottomShatter
                } else {
                    shatterManagerFragment?.shatterCache?.getShatter(HeartMomentsBottomShatter::class.java.simpleName) as? HeartMomentsBottomShatter
                }
                // The text passed here is the same string the conversation observer uses to
                // recognise the entry tip.
                shatter?.showHeartMomentsEnterLayout(
                    nextChapter, isFirstEnter, "点击下方，进入心动时刻", true
                )
            } else {
                //先记录将要保存的对话列表的锚点章节，再请求剧情
                var progressManager = if (fragment == null) {
                    shatterManager?.shatterCache?.getShatter(ProgressShatter::class.java.simpleName) as? ProgressShatter
                } else {
                    shatterManagerFragment?.shatterCache?.getShatter(ProgressShatter::class.java.simpleName) as? ProgressShatter
                }
                // Saving only the chapter id, with no plot or conversation id, lets the plot and
                // conversation lookups fall back to index 0 for the new chapter.
                progressManager?.saveDHProgress(nextChapterId, null, null, "章节转跳-对话式")
                // The plots arrive in plotListLd, which resolves the current plot, requests
                // conversations and continues the chain. A saved plotId or conversationId from the
                // old chapter matches nothing in the new lists, so both resolve to index 0.
                viewModel.requestPlotList(nextChapter.chapterId ?: "")
            }
        }
    }

    /**
     * Starts the whole loading chain; the result arrives in the novelDetailLd observer. A missing
     * saved novelId is sent as an empty string.
     */
    fun requestNovelDetail() {
        viewModel.requestNovelDetail(getSaveData("novelId") as String? ?: "")
    }
}
