/*
 * A dialog fragment shown when a stage is cleared, offering close, replay from the first chapter,
 * or a jump to the detail page. initView gets the view model shared with the hosting activity and
 * creates the loading dialog. It hides the return button in the author's private mode, then wires
 * the click handlers, which read the view model set here.
 */
package com.ixbevia.coslove.mvp.aitheater.play.dialog

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.ixbevia.coslove.databinding.DialogStageClearBinding
import com.ixbevia.coslove.manager.report.ReportManager
import com.ixbevia.coslove.mvp.aitheater.play.AITheaterPlayModel
import com.ixbevia.coslove.mvp.aitheater.play.manager.GenPlotManager
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.widget.dialog.BaseDialogFragment
import com.ixbevia.coslove.widget.dialog.LoadingDialog
import com.ixbevia.lib_router.ARouterUtils

/**
 * 通关弹窗
 */
class StageClearDialog : BaseDialogFragment<DialogStageClearBinding>() {
    //viewModel
    private var viewModel: AITheaterPlayModel? = null

    //加载弹窗
    internal var loadingDialog: LoadingDialog? = null

    override fun initView(savedInstanceState: Bundle?) {
        // Scoping to requireActivity() returns the same AITheaterPlayModel instance the activity
        // holds, so detailLd reflects the current story.
        viewModel = ViewModelProvider(requireActivity())[AITheaterPlayModel::class.java]

        loadingDialog = LoadingDialog(requireContext())

        binding?.let {
            // If any part of this chain is null, the comparison fails and the return button stays
            // visible.
            if (viewModel?.detailLd?.value?.novel?.visible == 0) {
                LogUtils.i("作者的私密模式，即使有下一章也不显示广告解锁")
                it.tvReturn.visibility = View.GONE
            }
        }
        initListener()
    }

    private fun initListener() {
        binding?.let {
            //关闭
            it.ivClose.clickWithTrigger {
                activity?.onBackPressed()
            }
            //从头播放本小说
            it.tvReplayWhole.clickWithTrigger {
                ReportManager.reportEvent(
                    "click",
                    "obj_id" to "replay_theater",
                    "obj_type" to "theater_play",
                    "theater_id" to viewModel?.theaterId
                )

                viewModel?.detailLd?.value?.replayAll()
                viewModel?.setNeedShowChapterMission()
                // A null first chapter id becomes an empty string; the callback dismisses the
                // loading dialog and this dialog once the replay call completes.
                GenPlotManager.replayAll(viewModel?.detailLd?.value?.firstChapterId ?: "") {
                    loadingDialog?.dismiss()
                    //关闭弹窗
                    dismiss()
                }

            }
            //返回详情页
            it.tvReturn.clickWithTrigger {
                LogUtils.i("返回时传递的id是${viewModel?.detailLd?.value?.novel?.id}")

                val bundle = Bundle().apply {
                    putString("id", viewModel?.detailLd?.value?.novel?.id)
                }
                ARouterUtils.go("/main/AITheaterDetailPage", bundle)

                // The detail route is opened first, then back is pressed to leave the play screen.
                activity?.onBackPressed()
            }
        }
    }
}
