/*
 * After a successful unlock, marks the chapter unlocked, advances the view model's chapter state
 * and saved progress, reloads plots, hides the guide and reports the event, then signals
 * downstream.
 */
package com.ixbevia.coslove.mvp.theater

import com.ixbevia.coslove.manager.report.ReportManager
import com.ixbevia.coslove.utils.KLog
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * 章节解锁成功后的状态更新与埋点
 */
class UnlockChapterRewardCollector(
    private val collector: FlowCollector<Unit>,
    private val chapterId: String?,
    private val model: TheaterViewModel,
    private val amount: Int,
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        KLog.i("TheaterViewModel", "= 章节 $chapterId 解锁成功，更新情节列表 = ")
        //更新当前章节锁定状态
        val curChapter = model.chapterList.firstOrNull { it.chapterId == chapterId }
        curChapter?.also {
            it.isLock = false
            model._chapterLd.value = it//通知页面刷新
        }
        // The index advances even when no chapter matched.
        model.currChapterIndex++
        model.currChapterId = chapterId ?: ""
        model.saveNovelProgress()
        model.plotList(chapterId ?: "")
        //关闭情节列表界面的引导
        model.hideGuide()
        // Holds back the report and the downstream emit for one second.
        delay(1000)
        //埋点
        ReportManager.reportEvent(
            "click",
            "obj_id" to "unlock_success",//固定参数obj_type obj_id
            "obj_type" to "theater_play",//固定参数obj_type obj_id
            "theater_id" to model.curNovelId,//剧ID
            "chapter_id" to model.currChapterId,//章节id
            "plot_id" to model.currPlotId,//情节id
            "theater_content_id" to model.curConversationId,//对话id
            "moonstone_number" to amount,//月之石数量
        )
        // Emitted only after every update and the report, so downstream sees the finished state.
        collector.emit(Unit)
    }
}
