/*
 * Shows the failure screen for a theater chapter mission and offers two ways on: replay the
 * chapter, or unlock the next one. Replay reports a click, flags the chapter mission for display,
 * and asks GenPlotManager to replay, closing the dialog when that call returns. Unlock skips the
 * ad and calls viewModel.unlockChapter once loadAdFailCount reaches the configured limit.
 * Otherwise it shows a rewarded video ad and hands this dialog to two listener objects. After the
 * ad, regaining window focus while rewardValid is true reports success, resumes the music and
 * invokes the callback. Dismissing cancels any pending auto-replay and makes later focus events do
 * nothing.
 */
package com.ixbevia.coslove.mvp.aitheater.play.dialog

import android.os.Bundle
import android.view.ViewTreeObserver
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.databinding.DialogMissionFailBinding
import com.ixbevia.coslove.manager.ad.RewardAdvManager
import com.ixbevia.coslove.manager.report.ReportManager
import com.ixbevia.coslove.mvp.aitheater.play.AITheaterPlayModel
import com.ixbevia.coslove.mvp.aitheater.play.manager.GenPlotManager
import com.ixbevia.coslove.mvp.aitheater.play.manager.PlayControlManager
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.activityIsAlive
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.widget.dialog.BaseDialogFragment
import com.ixbevia.coslove.widget.dialog.LoadingDialog
import com.hjq.toast.ToastUtils
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MissionFailDialog : BaseDialogFragment<DialogMissionFailBinding>() {

    /**
     * Defaults to true when the argument is missing, so the unlock option stays visible unless the
     * caller passes false.
     */
    private var hasNext: Boolean = true
    private var needUnlockChapterId: String? = null
    /**
     * Runs just before dismissal on both unlock-success paths, but never on replay or close.
     */
    private var callback: (() -> Unit)? = null
    /**
     * Holds the delayed auto-replay coroutine so dismiss can cancel it if the dialog closes first.
     */
    private var mJob: Job? = null
    /**
     * Kept in a field so the same listener instance is the one registered on the view tree.
     */
    private var mOnWindowFocusChangeListener: ViewTreeObserver.OnWindowFocusChangeListener? =
        null

    fun setCallBack(cb: (() -> Unit)?) {
        callback = cb
    }

    private var viewModel: AITheaterPlayModel? = null

    override fun getBundleData() {
        super.getBundleData()
        arguments?.apply {
            hasNext = getBoolean("hasNext", true)
            needUnlockChapterId = getString("needUnlockChapterId", "")
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Scoped to the activity, so this dialog reads the same theaterId, detailLd and chapterLd
        // as the play screen.
        viewModel = ViewModelProvider(requireActivity())[AITheaterPlayModel::class.java]
        loadingDialog = LoadingDialog(requireContext(), false)
        binding?.apply {
            //有下一章就展示解锁下一章，没有下一章就不展示了
            tvUnlock.isGone = !hasNext
            tvDesc.isGone = !hasNext
            // The hasDismiss check makes focus changes after dismissal do nothing.
            mOnWindowFocusChangeListener =
                ViewTreeObserver.OnWindowFocusChangeListener { hasFocus ->
                    if (!hasDismiss)
                        onLocalWindowFocusChanged(hasFocus)
                }
            try {
                root.viewTreeObserver.addOnWindowFocusChangeListener(
                    mOnWindowFocusChangeListener
                )
            }catch (e:Exception){
                LogUtils.i("爆了啥错:${e.printStackTrace()}")
            }
            LogUtils.i("是否有下一章")
            // A novel whose visible is 0 hides the unlock option even when hasNext is true.
            if (viewModel?.detailLd?.value?.novel?.visible == 0) {
                LogUtils.i("作者的私密模式，即使有下一章也不显示广告解锁")
                tvUnlock.isGone = true
                tvDesc.isGone = true
            }
        }
        initListener()
    }

    internal var loadAdFailCount = 0
    internal var rewardValid = false
    private fun initListener() {
        binding?.apply {

            KvModel.showAITheaterGuide
            ivClose.clickWithTrigger {
                // Closing goes through the activity's back handling rather than only dismissing
                // this dialog.
                activity?.onBackPressed()
            }

            tvReplayChapter.clickWithTrigger {

                val reportMap = arrayOf(
                    "obj_id" to "replay_chapter",
                    "obj_type" to "theater_play",
                    "theater_id" to viewModel?.theaterId,
                    "chapter_id" to GenPlotManager.curChapterId
                )
                ReportManager.reportEvent(
                    "click",
                    *reportMap
                )
                viewModel?.setNeedShowChapterMission()
                // Falls back to an empty id when no chapter is loaded; the completion closes both
                // the loading dialog and this one.
                GenPlotManager.replayChapter(viewModel?.chapterLd?.value?.id ?: "") {
                    loadingDialog?.dismiss()
                    dismiss()
                }
            }

            tvUnlock.clickWithTrigger {
                // With a limit of 3, a fourth tap after three counted failures unlocks without an
                // ad; vEnablePanel blocks further taps until the result arrives and is hidden
                // again on failure.
                if (loadAdFailCount >= KvModel.unlockNextChapterByAdFailCount) {//加载失败次数达到配置上限，直接免广重试
                    LogUtils.i("禁止点击，一会自动重玩")
                    vEnablePanel.isVisible = true
                    viewModel?.unlockChapter(needUnlockChapterId) {
                        if (it) {
                            ToastUtils.show("恭喜你获得免广告解锁下一章的机会，快来体验最新的章节吧~")
                            autoReplay()
                        } else {
                            LogUtils.i("失败了允许再次点击")
                            vEnablePanel.isVisible = false
                        }
                    }
                    return@clickWithTrigger
                }
                val adc = "2"
                // Music is paused for the ad, and the success paths resume it only while the
                // activity is still alive.
                PlayControlManager.pauseMusicBg()
                val adcId = KvModel.unlockNovelChapterAd
                LogUtils.i("获得的配置广告id是${adcId}")
                val newId = viewModel?.theaterId ?: ""
                val chapterId = needUnlockChapterId ?: ""
                val positive = "领取成功"
                // Wrapped so the failure listener shares this text; the ad call receives only its
                // current value.
                val nagtive = AtomicReference<String?>("领取失败")
                LogUtils.i("广告要解锁的小说id是：${viewModel?.theaterId ?: ""}")
                LogUtils.i("广告要解锁的章节id是：${needUnlockChapterId ?: ""}")

                loadingDialog?.show("广告加载中")
                RewardAdvManager.showRewardVideoAdForNative(
                    adc, adcId,
                    newId,
                    chapterId,
                    positive, nagtive.get(),
                    MissionFailDialogInitListenerClosure1x3x2(this@MissionFailDialog),
                    MissionFailDialogInitListenerClosure1x3x3(this@MissionFailDialog, nagtive))
            }
        }
    }

    /**
     * Waits 3000 ms, sends the same unlock_success report as the focus path, then resumes music,
     * invokes the callback and dismisses; if dismiss runs first, the job is cancelled and none of
     * this happens.
     */
    internal fun autoReplay() {
        mJob = lifecycleScope.launch {
            delay(3000)
            LogUtils.i("3秒后自动玩下一章节")
            val map = arrayOf(
                "obj_id" to "unlock_success",
                "obj_type" to "theater_play",
                "theater_id" to viewModel?.theaterId,
                "chapter_id" to GenPlotManager.curChapterId,
                "plot_id" to GenPlotManager.curPlotId,
                "unlock_type" to "AD_unlocking",
                "theater_content_id" to viewModel?.currConversation?.conversationId,
                "moonstone_number" to 0
            )
            ReportManager.reportEvent("click", *map)
            if (activityIsAlive(activity)) {
                PlayControlManager.resumeMusicBg()
            }
            callback?.invoke()
            dismiss()
        }
    }

    private var hasJump = false
    /**
     * Focus returning, for example after a full-screen ad closes, triggers the success path at
     * most once because hasJump is set before reporting. Posting defers the callback and dismissal
     * until the current focus dispatch ends. Any throwable here is swallowed.
     */
    private fun onLocalWindowFocusChanged(isFocus: Boolean) {
        if (isFocus) {//可见时候跳转
            LogUtils.i("可见时")
            try {
                if (rewardValid && !hasJump) {
                    LogUtils.i("可见时，奖励有效，且未跳转过")
                    binding?.vEnablePanel?.isVisible = true
                    hasJump = true//跳转过了直接return
                    val map = arrayOf(
                        "obj_id" to "unlock_success",
                        "obj_type" to "theater_play",
                        "theater_id" to viewModel?.theaterId,
                        "chapter_id" to GenPlotManager.curChapterId,
                        "plot_id" to GenPlotManager.curPlotId,
                        "unlock_type" to "AD_unlocking",
                        "theater_content_id" to viewModel?.currConversation?.conversationId,
                        "moonstone_number" to 0
                    )
                    ReportManager.reportEvent("click", *map)
                    if (activityIsAlive(activity)) {
                        PlayControlManager.resumeMusicBg()
                    }
                    binding?.root?.post {
                        callback?.invoke()
                        dismiss()
                    }
                }
            }catch (e:Throwable){}
        }
    }

    private var hasDismiss = false
    /**
     * The loading dialog is closed and the job cancelled before the fragment is dismissed;
     * hasDismiss is set last.
     */
    override fun dismiss() {
        loadingDialog?.dismiss()
        mJob?.cancel()
        super.dismiss()
        hasDismiss = true
    }

    internal var loadingDialog: LoadingDialog? = null
}
