package com.ixbevia.coslove.mvp.heartmoments.shatter

import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.Chapter
import com.ixbevia.coslove.bean.ConversationBean
import com.ixbevia.coslove.bean.NextConditionDTO
import com.ixbevia.coslove.bean.NovelDetail
import com.ixbevia.coslove.bean.Option
import com.ixbevia.coslove.bean.OptionBean
import com.ixbevia.coslove.bean.Plot
import com.ixbevia.coslove.mvp.heartheater.shatter.ProgressShatter
import com.ixbevia.coslove.mvp.heartheater.viewmodel.MomentsTheaterDetailViewModel
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.orDef

class HeartMomentsDetailShatter : Shatter() {

    private var detail: NovelDetail? = null

    val currChapter: Chapter?
        get() = detail?.chapterList?.getOrNull((getSaveData("currChapterIndex") as Int?).orDef())

    private val nextChapter: Chapter?
        get() = detail?.chapterList?.getOrNull((getSaveData("currChapterIndex") as Int?).orDef() + 1)

    private lateinit var chapterList: List<Chapter>

    private lateinit var plotList: List<Plot>

    val currPlot: Plot?
        get() = plotList.getOrNull((getSaveData("currPlotIndex") as Int?).orDef())

    private lateinit var conversationList: List<ConversationBean>

    val currConversation: ConversationBean?
        get() = conversationList.getOrNull((getSaveData("currConversationIndex") as Int?).orDef())

    val preConversation: ConversationBean?
        get() = conversationList.getOrNull((getSaveData("currConversationIndex") as Int?)
            .orDef() - 1)

    val nextConversation: ConversationBean?
        get() = conversationList.getOrNull((getSaveData("currConversationIndex") as Int?)
            .orDef() + 1)

    fun jumpNextConversation(userSelectOpt: OptionBean? = null) {
        // The lateinit lists must be assigned before this runs, or access throws.
        if (conversationList.isEmpty()) {
            return
        }
        KLog.i("对话式", "转跳下一句对话 jumpNextConversation = $userSelectOpt")
        val currPlot = currPlot ?: return
        // The index is saved before reading currConversation, because that getter reads the stored
        // index; past the end it yields null and the plot ends.
        val conversationIndex = (getSaveData("currConversationIndex") as Int?).orDef() + 1
        saveData("currConversationIndex", conversationIndex)
        val nextConv = currConversation
        if (nextConv == null) {
            // The conversation id is cleared once the plot's conversations run out, before
            // choosing where to go next.
            saveData("conversationId", "")
            KLog.i("对话式", "当前没对话了，转跳一下个情节，下一个情节的类型是 = ${currPlot.nextType}")
            // A null nextType is read as 0, which matches no branch, so progress stays at the end
            // of the plot.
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
                // Types 3 and 4 both clear the stored plot and conversation ids and move straight
                // to the next chapter.
                3, 4 -> {
                    KLog.i("对话式", "无情节，转跳下一个章节")
                    saveData("plotId", "")
                    saveData("conversationId", "")
                    jumpNextChapter()
                }
            }
        } else {
            saveData("conversationId", nextConv.conversationId)
            handlerConversation(nextConv)
        }
    }

    private fun findPlotIdByMatchOption(
        userSelectOpt: OptionBean?,
        nextCondition: NextConditionDTO?
    ): String? {
        val option =
            nextCondition?.options?.find {
                // With userSelectOpt null this compares against null, so an option whose optionId
                // is null would match.
                it?.optionId == userSelectOpt?.optionId
            }
        // The condition's own plotId is the fallback when no option matches, including when
        // userSelectOpt is null.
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
        findPlotIndexByPlotId(plotId)
        // Reads back the index findPlotIndexByPlotId just stored; a null result means the plot
        // list is exhausted.
        val nextPlot = currPlot
        if (nextPlot == null) {
            KLog.i("对话式", "下一个情节为空，转跳下一章节")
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
            // Progress is saved only when a ProgressShatter is registered; the conversation
            // request below is sent either way.
            shatter?.saveDHProgress(
                currPlotId = nextPlot.plotId,
                jumpType = "转跳情节",
            )
            // Empty strings stand in for a missing novel id or plot id.
            getViewModel().conversationList(
                currNovelId ?: "",
                nextPlot.plotId ?: "",
                false
            )
        }
    }

    // Stores the index of the plot with the given id, or the next index if no plot matches
    private fun findPlotIndexByPlotId(plotId: String?): Int {
        val currPlotIndex = (getSaveData("currPlotIndex") as Int?).orDef()
        val nextPlot =
            plotList
                .withIndex()
                .find { it.value.plotId == plotId }
        // With no id match the index just advances by one, e.g. current 2 becomes 3 even when
        // plotId is null, and an index past the end makes currPlot null.
        val newPlotIndex = nextPlot?.index ?: (currPlotIndex + 1)
        saveData("currPlotIndex", newPlotIndex)
        return newPlotIndex
    }

}
