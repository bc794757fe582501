/*
 * Offers a retry after loading the AI short drama fails. The retry button first checks the
 * network. It then sets the chapter mission flag on the shared model and reads
 * GenPlotManager.curChapterId. Next it reports a click event and asks GenPlotManager to replay
 * that chapter. The dialog is dismissed only when that call's callback runs, while the close
 * button leaves through the activity's back handling.
 */
package com.ixbevia.coslove.mvp.aitheater.play.dialog

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.ixbevia.coslove.databinding.DialogAiTheaterCommonErrorBinding
import com.ixbevia.coslove.manager.report.ReportManager
import com.ixbevia.coslove.mvp.aitheater.play.AITheaterPlayModel
import com.ixbevia.coslove.mvp.aitheater.play.manager.GenPlotManager
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.widget.dialog.BaseDialogFragment
import com.hjq.toast.ToastUtils

/**
 * 请求ai短剧信息失败弹窗tips
 */
class AICommonErrorDialog : BaseDialogFragment<DialogAiTheaterCommonErrorBinding>() {

    /**
     * The play screen's model, taken from the activity in initView.
     */
    private var viewModel: AITheaterPlayModel? = null

    override fun initView(savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(requireActivity())[AITheaterPlayModel::class.java]
        initListener()
    }

    private fun initListener() {
        binding?.run {
            tvReStart.clickWithTrigger {
                // With no network, only a toast is shown and nothing else happens.
                if(!com.ixbevia.coslove.utils.NetworkUtils.isAvailable()) {
                    ToastUtils.show("网络不可用，请先检查网络")
                    return@clickWithTrigger
                }

                viewModel?.run {
                    // Runs before the chapter id check, so the flag is set even when the replay is
                    // then skipped.
                    setNeedShowChapterMission()
                }

                var curChapterId = GenPlotManager.curChapterId
                if(curChapterId.isNullOrEmpty()) {
                    //章节id为空，非法，无法玩下一章
                    LogUtils.i("章节id为空，非法，无法玩下一章")
                    return@clickWithTrigger
                }

                ReportManager.reportEvent("click",
                    "obj_id" to "replay_chapter",
                    "obj_type" to "theater_play",
                    "theater_id" to viewModel?.theaterId,
                    "chapter_id" to GenPlotManager.curChapterId
                )

                // The dialog stays open until GenPlotManager invokes this callback.
                GenPlotManager.replayChapter(curChapterId) {
                    dismiss()
                }
            }

            ivClose.clickWithTrigger {
                // Uses the activity's back handling instead of only dismissing the dialog.
                activity?.onBackPressed()
            }
        }
    }

}
