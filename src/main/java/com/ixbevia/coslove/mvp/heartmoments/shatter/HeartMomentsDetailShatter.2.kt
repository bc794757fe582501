package com.ixbevia.coslove.mvp.heartmoments.shatter

import android.content.Intent
import android.view.View
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.ConversationBean
import com.ixbevia.coslove.manager.SessionManager
import com.ixbevia.coslove.mvp.chatlist.isTypeTheaterEnterTip
import com.ixbevia.coslove.mvp.heartheater.res.TheaterResManager
import com.ixbevia.coslove.mvp.heartmoments.HeartMomentsActivity
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.orDef

class HeartMomentsDetailShatter : Shatter() {
    var conversationList: List<ConversationBean> = emptyList()

    // Observes the view model's LiveData (novel detail, plot list, conversation list) and handles
    // each update: it stores the chapter, plot and conversation state and chooses which
    // heart-moments shatter to show.
    override fun initView(view: View, intent: Intent) {
        super.initView(view, intent)

        getViewModel().novelDetailLd.observe(this) {
            detail = it
            chapterList = it.chapterList
            val novelInfo = it.novelInfo

            SessionManager.putSessionInfo(
                novelInfo?.novelId, novelInfo?.cover, novelInfo?.title
            )
            val proInfo = it.progressInfo
            KLog.i("对话式", "当前进度信息 = ${proInfo}")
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
            // When no chapter matches the saved chapterId, or none was saved, the index falls back
            // to 0, so progress starts at the first chapter instead of failing.
            val currChapterIndex = it.chapterList.indexOfFirst {
                it.chapterId == chapterId
            }.coerceAtLeast(0)
            saveData("currChapterIndex", currChapterIndex)
            val currChapter = it.chapterList.getOrNull(currChapterIndex)
            val currChapterId = currChapter?.chapterId ?: ""
            val orderNumNum = currChapter?.orderNum.orDef()
            // The saved chapterId is overwritten with the resolved chapter's id, so later reads of
            // "chapterId" always match currChapterIndex, or are an empty string when the list is
            // empty.
            saveData("chapterId", currChapterId)
            SessionManager.saveCurrChapter(novelInfo?.novelId, "第${orderNumNum}章")

            SessionManager.saveTotalChapter(novelInfo?.novelId, it.chapterList.size)
            SessionManager.saveNewTotalChapter(novelInfo?.novelId, it.chapterList.size)

            // The plot list is requested only after chapterId and currChapterIndex are saved,
            // because the plotListLd observer chains on from this state.
            getViewModel().requestPlotList(currChapterId)

            val activity = (activity as? HeartMomentsActivity)
            activity?.let { a ->
                a.updateTitle(it.novelInfo?.title ?: "")
                a.setUpPopImage(it.novelInfo?.popImg)
            }

            TheaterResManager.startDownloadNextChapter(nextChapter)
        }
        getViewModel().plotListLd.observe(this) {
            plotList = it.list
            val plotId = getSaveData<Any>("plotId")
            val currPlotIndex = it.list.indexOfFirst {
                it.plotId == plotId
            }.coerceAtLeast(0)
            saveData("currPlotIndex", currPlotIndex)
            // Unlike the chapter and conversation lookups, this uses direct indexing, so an empty
            // plot list throws here even though the index is coerced to 0.
            val currPlot = it.list[currPlotIndex]
            val currPlotId = currPlot.plotId ?: ""
            saveData("plotId", currPlotId)
            val currNovelId = getSaveData<String>("novelId")
                ?: ""
            // The conversation request depends on plotId being saved just above; its result
            // arrives in conversationLd, the last step of the detail → plot → conversation chain.
            getViewModel().conversationList(currNovelId, currPlotId, false)
        }

        getViewModel().conversationLd.observe(this) { pair ->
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
            // The index and id are saved before this return, so an empty conversation list still
            // leaves currConversationIndex at 0 and conversationId as an empty string.
            if (currConversation == null) return@observe

            // The shatter cache comes from the fragment's manager when this shatter is hosted in a
            // fragment, otherwise from the activity's manager; any shatter missing from it makes
            // the later calls no-ops.
            val shatterCache = if (fragment == null) shatterManager?.shatterCache else shatterManagerFragment?.shatterCache
            val recycleView = shatterCache?.getShatter(HeartMomentsRecycleViewShatter::class.java.simpleName) as? HeartMomentsRecycleViewShatter
            val lastMsg = recycleView?.lastMsg

            KLog.i("对话式", "当前对话内容 = ${currConversation.contentObj?.content}")

            val isFromMomentsTheater = getSaveData<Boolean>("isFromMomentsTheater")
            val itemCount = recycleView?.adapter?.let {
                it.itemCount.orDef()
            }
            val isTheater = isFromMomentsTheater == true
            if (isTheater) {
                // The theater flag is cleared at once, so only the first conversation update after
                // arriving from the theater takes this branch.
                saveData("isFromMomentsTheater", false)
                // A null itemCount, with no recycler shatter or adapter, is not 0, so that case
                // goes to the else branch rather than the empty-UI path.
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
                        // The end of the chapter is found here from the loaded conversation list,
                        // while the non-theater path below uses currChapter.lastConversationId.
                        if (currConversation.conversationId == this.conversationList.lastOrNull()?.conversationId) {
                            KLog.i("对话式", "如果当前进度是当前章节最后一句，转跳下一章11")
                            jumpNextChapter()
                        } else {
                            handlerConversation(currConversation)
                        }
                    }
                }
            } else {
                // The tip is recognized by both its message type and its exact text; changing the
                // displayed string breaks this check.
                val isEnterTipType = isTypeTheaterEnterTip(lastMsg?.chatMsgType) &&
                        lastMsg?.content == "点击下方，进入心动时刻"
                if (isEnterTipType || lastMsg?.chatMsgId == currConversation.conversationId) {
                    KLog.i(
                        "对话式",
                        "当前对话最后一条消息是当前进度的对话，跳下一条，不直接处理"
                    )
                    jumpNextConversation(null)
                } else {
                    val isFinish = getSaveData<Any>("finishHeartMoments")
                    // Only a stored true counts as finished; a missing value or a non-boolean
                    // value does not.
                    if (isFinish == true) {
                        KLog.i("对话式", "当前小说已经读完，直接显示催更UI")
                        val shatterCache = if (fragment == null) shatterManager?.shatterCache else shatterManagerFragment?.shatterCache
                        val shatterUrge =
                            shatterCache?.getShatter(HeartMomentsHurryShatter::class.java.simpleName) as? HeartMomentsHurryShatter
                        shatterUrge?.getNovelUrgeInfo(false)
                    } else {
                        // A match means this conversation is the last one in the chapter, so the
                        // flow moves to the next chapter instead of handling it again.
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

}
