/*
 * Decides what happens after a mission-status check in AI theater play, based on
 * GenPlotManager.plotTaskStatus and the next-chapter info passed in. Status 1 means the task is in
 * progress: the caller's callBack continues the dialogue unless the plot count has passed the
 * chapter maximum, which is reported and shown as a failure. Status 2 reports success, then jumps
 * to the next unlocked chapter or shows the stage-clear dialog. Any other status reports failure
 * and shows a fail dialog, which can offer the next chapter. The isCheckingMissionStatus flag on
 * playModel is cleared after every branch.
 */
package com.ixbevia.coslove.mvp.aitheater.play

import com.ixbevia.coslove.bean.AITHeaterHasNextChapter
import com.ixbevia.coslove.manager.report.ReportManager
import com.ixbevia.coslove.mvp.aitheater.play.manager.GenPlotManager
import com.ixbevia.coslove.mvp.aitheater.play.manager.PlayControlManager
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.orDef

internal class AITheaterPlayModelDoForCheckThroughOrShowFailOrClearClosure1x1(
    private val playModel: AITheaterPlayModel,
    private val nextChapter: AITHeaterHasNextChapter,
    private val callBack: () -> Unit
) : () -> Unit {

    override fun invoke() {
        // This early return skips the flag reset at the end, so a destroyed model keeps
        // isCheckingMissionStatus as it was.
        if (playModel.isDestroy) {
            KLog.i("AITheaterTag", "被销毁了")
            return
        }
        when (GenPlotManager.plotTaskStatus) {
            1 -> {
                KLog.i("AITheaterTag", "任务进行中")
                //当前情节数超过本章最大情节数，视为任务失败
                if (GenPlotManager.curPlotCount > (playModel.chapterLd.value?.maxPlotCount.orDef(0))) {
                    KLog.i("AITheaterTag", "超最大情节数，提示任务失败")
                    ReportManager.reportEvent("page_view",
                        "obj_id" to "unlock_fail",
                        "obj_type" to "theater_play",
                        "theater_id" to playModel.theaterId,
                        "chapter_id" to GenPlotManager.curChapterId,
                        "fail_type" to "frequency_limit"
                    )
                    // A null hasUnlockNextChapter is treated as false. The dialog's callback is
                    // empty, so nothing in this class acts on the user's choice.
                    PlayControlManager.showMissionFailDialog(
                        nextChapter.hasUnlockNextChapter.orDef(false),
                        nextChapter.nextUnlockChapterId
                    ) {
                    }
                } else {
                    KLog.i("AITheaterTag", "未超过超最大情节数max(${playModel.chapterLd.value?.maxPlotCount}):${GenPlotManager.curPlotCount}")
                    KLog.i("AITheaterTag", "继续跳转下一个对话")
                    // callBack is invoked only in this branch, so every other outcome stops the
                    // normal dialogue flow.
                    callBack.invoke()
                }
            }

            2 -> {
                KLog.i("AITheaterTag", "任务完成")
                ReportManager.reportEvent("click",
                    "obj_id" to "unlock_success",
                    "obj_type" to "theater_play",
                    "theater_id" to playModel.theaterId,
                    "chapter_id" to GenPlotManager.curChapterId,
                    "plot_id" to GenPlotManager.curPlotId,
                    "unlock_type" to "task_unlocking",
                    "theater_content_id" to playModel.currConversation?.conversationId,
                    "moonstone_number" to 0,
                )
                KLog.i("AITheaterTag", "下一章的相关信息是" + nextChapter)
                val nextChapterId = nextChapter.nextUnlockChapterId
                // The jump needs hasUnlockNextChapter to be exactly true (null does not count) and
                // a non-empty nextUnlockChapterId.
                if (nextChapter.hasUnlockNextChapter == true && nextChapterId.isNullOrEmpty().not()) {
                    KLog.i("AITheaterTag", "还有下一章")
                    playModel.jumpNextChapter(nextChapter.nextUnlockChapterId!!)
                } else {
                    KLog.i("AITheaterTag", "没有下一章，通关了")
                    // The stage-clear dialog gets an empty callback, so this path ends play
                    // without any further action here.
                    PlayControlManager.showStageClearDialog {
                    }
                }
            }

            else -> {
                KLog.i("AITheaterTag", "任务失败")
                // The failure path reads hasNextChapter and nextChapterId, not the unlock fields
                // that the success path uses.
                if (nextChapter.hasNextChapter == true && nextChapter.nextChapterId.isNullOrEmpty().not()) {
                    KLog.i("AITheaterTag", "还有下一章，可以视频解锁,看下一个章节")
                    ReportManager.reportEvent("page_view",
                        "obj_id" to "unlock_fail",
                        "obj_type" to "theater_play",
                        "theater_id" to playModel.theaterId,
                        "chapter_id" to GenPlotManager.curChapterId,
                        "fail_type" to "trigger_failure_condition"
                    )
                    // Passing true lets the dialog offer the next chapter. Its callback jumps
                    // there, which the log ties to a video unlock.
                    PlayControlManager.showMissionFailDialog(
                        true,
                        nextChapter.nextChapterId
                    ) {
                        KLog.i("AITheaterTag", "视频解锁了,看下一个章节")
                        playModel.jumpNextChapter(nextChapter.nextChapterId!!)
                    }
                } else {
                    KLog.i("AITheaterTag", "没有下一章，只能重玩")
                    ReportManager.reportEvent("page_view",
                        "obj_id" to "unlock_fail",
                        "obj_type" to "theater_play",
                        "theater_id" to playModel.theaterId,
                        "chapter_id" to GenPlotManager.curChapterId,
                        "fail_type" to "trigger_failure_condition"
                    )
                    // Passing false and null offers no next chapter, and the empty callback leaves
                    // replay as the only option, per the log.
                    PlayControlManager.showMissionFailDialog(
                        false,
                        null
                    ) {
                    }
                }
            }
        }
        // This line runs after any status branch and does not wait for the dialog callbacks.
        playModel.isCheckingMissionStatus = false
    }
}
