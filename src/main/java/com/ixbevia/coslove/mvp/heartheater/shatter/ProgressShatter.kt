/*
 * Saves the reader's current position through the activity's MomentsTheaterDetailViewModel, with
 * chapter, conversation and plot IDs defaulting to values stored via getSaveData. Each save method
 * first finds a sibling detail shatter, from the activity-level manager when there is no fragment
 * and from the fragment's manager otherwise. That shatter's current chapter, plot and conversation
 * feed only the log lines; the IDs passed in are what get saved. When the sibling is absent,
 * nothing is saved and the callback is never run.
 */
package com.ixbevia.coslove.mvp.heartheater.shatter

import androidx.activity.ComponentActivity
import androidx.activity.viewModels

import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.mvp.heartheater.viewmodel.MomentsTheaterDetailViewModel
import com.ixbevia.coslove.mvp.heartmoments.shatter.HeartMomentsDetailShatter
import com.ixbevia.coslove.utils.KLog

class ProgressShatter : Shatter() {
    /**
     * Lazy, so the activity is read on the first save rather than at construction; at that point
     * it must be a ComponentActivity or the cast throws, and the activity-scoped view model is the
     * same instance other users of that activity get.
     */
    private val viewModel: MomentsTheaterDetailViewModel by lazy {
        val componentActivity = activity as ComponentActivity
        componentActivity.viewModels<MomentsTheaterDetailViewModel>().value
    }

    fun saveJCProgress(
        chapterId: String? = getSaveData("chapterId") as String?,
        conversationId: String? = getSaveData("conversationId") as String?,
        plotId: String? = getSaveData("plotId") as String?,
        from: String = "",
        callback: (() -> Unit)? = null,
    ) {
        // Only an explicit false goes on; a missing flag (null) or true skips the save entirely,
        // callback included.
        val isFromRePlay: Boolean? = getSaveData("isFromRePlay") as Boolean?
        if (isFromRePlay == false) {
            var momentsDetailShatter: MomentsTheaterDetailShatter? = null
            val curNovelId: String? = getSaveData("novelId") as String?
            if (fragment == null) {
                momentsDetailShatter = shatterManager?.getShatter<MomentsTheaterDetailShatter>()
            } else {
                momentsDetailShatter =
                    shatterManagerFragment?.getShatter<MomentsTheaterDetailShatter>()
            }
            if (momentsDetailShatter != null) {
                val chapterName: String? = momentsDetailShatter.currChapter?.title
                val chapterNum = momentsDetailShatter.currChapter?.orderNum
                val plotName: String? = momentsDetailShatter.currPlot?.title
                val curConText: String? =
                    momentsDetailShatter.currConversation?.contentObj?.content
                KLog.i("ProgressShatter", "============================")
                KLog.i(
                    "ProgressShatter",
                    "保存进度 ${"第${chapterNum}章：$chapterName($chapterId) 情节：$plotName($plotId) 对话：$curConText(${conversationId})"}"
                )
                KLog.i("ProgressShatter", "保存进度 from = $from")
                KLog.i("ProgressShatter", "============================")
                // The novel ID always comes from saved data rather than a parameter, so callers
                // cannot override it.
                viewModel.saveNovelProgress(curNovelId, chapterId, conversationId, plotId, callback)
            }
        }
    }

    fun saveDHProgress(
        chapterId: String? = getSaveData("chapterId") as String?,
        conversationId: String? = getSaveData("conversationId") as String?,
        plotId: String? = getSaveData("plotId") as String?,
        from: String = "",
        callback: (() -> Unit)? = null,
    ) {
        val curNovelId: String? = getSaveData("novelId") as String?
        var heartMomentsDetailShatter: HeartMomentsDetailShatter? = null
        // Unlike saveJCProgress, there is no replay check here, so this saves whenever the
        // heart-moments shatter is found.
        if (fragment == null) {
            heartMomentsDetailShatter = shatterManager?.getShatter<HeartMomentsDetailShatter>()
        } else {
            heartMomentsDetailShatter =
                shatterManagerFragment?.getShatter<HeartMomentsDetailShatter>()
        }
        if (heartMomentsDetailShatter != null) {
            var chapterName: String? = heartMomentsDetailShatter.currChapter?.title
            var plotName: String? = heartMomentsDetailShatter.currPlot?.title
            val curConText: String? = heartMomentsDetailShatter.currConversation?.contentObj?.content
            KLog.i("ProgressShatter", "============================")
            KLog.i(
                "ProgressShatter",
                "保存进度 ${"章节：$chapterName($chapterId) 情节：$plotName($plotId) 对话：$curConText(${conversationId})"}"
            )
            KLog.i("ProgressShatter", "保存进度 from = $from")
            KLog.i("ProgressShatter", "============================")
            viewModel.saveNovelProgress(curNovelId, chapterId, conversationId, plotId, callback)
        }
    }
}
