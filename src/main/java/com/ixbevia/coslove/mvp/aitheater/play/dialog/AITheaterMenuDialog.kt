/*
 * A bottom menu dialog for the AI theater play screen. It reads theater and chapter data from the
 * activity-scoped AITheaterPlayModel and fills in the cover, title, author and mission text. It
 * reads the current speed, font size and background-music state from PlayControlManager and
 * highlights the matching buttons. Taps are sent to PlaySettingManager, GenPlotManager or
 * PlayControlManager, to navigation, or to other dialogs, and the highlights are refreshed in
 * place. The like button reacts to the model's likeDetailLd, and needThumbAnimal decides whether
 * an animation plays first. While the menu is open, PlayControlManager.isSettingOpt is true.
 */
package com.ixbevia.coslove.mvp.aitheater.play.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.base.dialog.createDialog
import com.ixbevia.coslove.bean.ShowChapterMenuEvent
import com.ixbevia.coslove.databinding.DialogAiTheaterMenuBinding
import com.ixbevia.coslove.manager.report.ReportManager
import com.ixbevia.coslove.mvp.aitheater.detail.dialog.RewardAuthorDialog
import com.ixbevia.coslove.mvp.aitheater.play.AITheaterPlayModel
import com.ixbevia.coslove.mvp.aitheater.play.manager.GenPlotManager
import com.ixbevia.coslove.mvp.aitheater.play.manager.PlayControlManager
import com.ixbevia.coslove.mvp.aitheater.play.manager.PlaySettingManager
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.navToWebPager
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.sw2px
import com.ixbevia.coslove.utils.kt.webParams
import com.ixbevia.coslove.widget.dialog.BaseDialogFragment
import com.ixbevia.coslove.widget.dialog.LoadingDialog
import com.ixbevia.lib_router.ARouterUtils
import com.teltevia.autoxmlib.dsl.ShapeBuilder
import com.teltevia.glidedslib.loadImage

class AITheaterMenuDialog : BaseDialogFragment<DialogAiTheaterMenuBinding>() {
    /** 是否需要播放点赞动画标识*/
    private var needThumbAnimal = false

    private var loadingDialog: LoadingDialog? = null

    private var viewModel: AITheaterPlayModel? = null

    /**
     * initView must run before initData, because showBtnByAuthor reads viewModel, and only
     * initView assigns it. initListener runs last, once the views are filled in.
     */
    override fun initView(savedInstanceState: Bundle?) {
        dialog?.window?.setWindowAnimations(R.style.dialogMenuWindowAnim)
        initView()
        initData()
        initListener()
    }

    private fun initView() {
        val data = "https://imgcdn.example/upload/baa4b58d16964afdb101a6647028b64c.svga"
        binding?.svgaRewardTips?.let {
            it.loadImage(data) { }
        }
        // Scoped to the activity, so the menu shares the model instance and its LiveData with the
        // play screen that opened it.
        viewModel = ViewModelProvider(requireActivity()).get(AITheaterPlayModel::class.java)
        loadingDialog = LoadingDialog(requireContext())
        observerToRefreshUI()
        // 点赞状态刷新
        setThumbUI(viewModel?.detailLd?.value?.isLike ?: false)

        binding?.run {
            // playSpeedLd holds a pair whose second value is the speed. With no value, orDef falls
            // back to 0f, which highlights the auto-play-off button. A missing font size falls
            // back to 13, the smallest button.
            updatePlaySelectUI(PlayControlManager.playSpeedLd.value?.second.orDef(0f))
            updateFontSizeSelectUI(PlayControlManager.fontSizeLd.value.orDef(13))
            updateBgStatusUI(PlayControlManager.bgMusicSwitchLd.value ?: false)
            vMissionDesc.text = (viewModel?.chapterLd?.value?.taskSuccessFactor)
        }

        viewModel?.run {
            // Only a true value is handled. A false or null emission leaves the button as it is,
            // so the liked state is never reverted from here.
            likeDetailLd.observe(this@AITheaterMenuDialog) {
                if (it == true) {
                    setThumbUI(true)
                }
            }
        }
    }

    /**
     * Picks the unmuted or muted icon from the flag passed in. It does not read PlayControlManager
     * itself.
     */
    private fun updateBgStatusUI(isUnMuted: Boolean) {
        binding?.run {
            if (isUnMuted) {
                ivMusicStatus?.setImageResource(R.drawable.ic_ai_theater_unmuted)
            } else {
                ivMusicStatus?.setImageResource(R.drawable.ic_ai_theater_muted)
            }
        }
    }

    /**
     * When liked, llThumb is disabled so it cannot be tapped again. With animation, the icon grows
     * to 30 and shows the thumb3 drawable, then after 1220 ms setLikeStatus brings it back to 22
     * with the static liked icon. When not liked, the button is enabled again at size 22 with the
     * plain icon.
     */
    private fun setThumbUI(hasLike: Boolean) {
        binding?.run {
            if (hasLike) {
                llThumb.isEnabled = false
                if (needThumbAnimal) {//需要播放点赞动画
                    ivThumb.run {
                        layoutParams.run {
                            width = 30.sw2px
                            height = 30.sw2px
                            layoutParams = this
                        }
                    }
                    ivThumb.loadImage(R.drawable.ic_ai_theater_menu_thumb3)
                    // The delayed runnable runs on the view's handler and checks binding again
                    // through setLikeStatus, so it does nothing if the binding is gone by then.
                    ivThumb.postDelayed({
                        setLikeStatus()
                    }, 1220)
                } else {
                    setLikeStatus()
                }
            } else {
                llThumb.isEnabled = true
                ivThumb.run {
                    layoutParams.run {
                        width = 22.sw2px
                        height = 22.sw2px
                        layoutParams = this
                    }
                }
                ivThumb.setImageResource(R.drawable.ic_ai_theater_menu_thumb)
            }
        }
    }

    /**
     * Final liked look, reached directly or after the delayed animation. The size is reset to 22
     * because the animated path may have left it at 30.
     */
    private fun setLikeStatus() {
        binding?.run {
            ivThumb.run {
                layoutParams.run {
                    width = 22.sw2px
                    height = 22.sw2px
                    layoutParams = this
                }
            }
            ivThumb.setImageResource(R.drawable.ic_ai_theater_menu_thumb2)
        }
    }

    /**
     * Each non-null detailLd emission refreshes the header from its novel field. A null emission
     * is skipped, so the last shown values stay on screen.
     */
    private fun observerToRefreshUI() {
        viewModel?.run {
            detailLd.observe(this@AITheaterMenuDialog) {
                it ?: return@observe
                binding?.run {
                    ivCover.loadImage(it.novel?.cover) { }
                    tvTheaterName.text = it.novel?.title
                    // lineCount is only valid after layout, so the line check is posted to run
                    // after the new title has been measured. A one-line title gives the
                    // description 4 lines, and a wrapped title gives it 3.
                    root.post {
                        if (tvTheaterName.lineCount == 1){
                            tvTheaterDesc.maxLines = 4
                        }else{
                            tvTheaterDesc.maxLines = 3
                        }
                        tvTheaterDesc.requestLayout()
                    }
                    tvTheaterDesc.text = it.novel?.brief
                    ivAuthorAvatar.loadImage(it.novel?.authorAvatarUrl) { }
                    tvAuthorName.text = it.novel?.author
                }
            }
        }
    }

    /**
     * Runs once from the lifecycle initView, after the views and listeners' data sources are
     * ready.
     */
    private fun initData() {
        showBtnByAuthor()
        needThumbAnimal = false
    }

    /** 判断作者还是看客，显示对应的按钮*/
    private fun showBtnByAuthor() {
        binding?.run {
            // Author mode holds only when the novel's visible field is exactly 0. If the detail or
            // novel is null, the comparison is false and the public-mode buttons are shown.
            val isAuthorMode = viewModel?.detailLd?.value?.novel?.visible == 0
            if (isAuthorMode) {
                // Author mode shows Continue Edit and Chapter Jump and hides Reward, its svga tip
                // and Like. Public mode is the exact inverse.
                LogUtils.i("作者的私密模式")
                llContinueEdit.visibility = View.VISIBLE
                llRewardAuthor.visibility = View.GONE
                svgaRewardTips.visibility = View.GONE
                llChapterJump.visibility = View.VISIBLE
                llThumb.visibility = View.GONE
            } else {
                LogUtils.i("剧本的公开模式")
                llContinueEdit?.visibility = View.GONE
                llRewardAuthor.visibility = View.VISIBLE
                svgaRewardTips.visibility = View.VISIBLE
                llChapterJump.visibility = View.GONE
                llThumb.visibility = View.VISIBLE
            }
        }
    }

    private fun initListener() {
        binding?.run {
            // A tap on the root area outside the panel closes the menu, just like the close icon.
            clRoot.clickWithTrigger {
                dismiss()
            }
            //关闭dialog菜单
            ivMenuClose.clickWithTrigger {
                dismiss()
            }

            //作者信息
            llAuthorPanel.clickWithTrigger{
                // Navigation happens only when the novel's isAnonymous is exactly false. A null
                // detail or a true value does nothing.
                val isAnonymous = viewModel?.detailLd?.value?.novel?.isAnonymous == false
                if (isAnonymous){
                    // A missing authorId is passed as an empty memberId, not skipped.
                    val mbId = viewModel?.detailLd?.value?.novel?.authorId  ?: ""
                    WebUrl.USER_DETAIL.webParams("memberId",mbId).webParams("tabId","theater").navToWebPager()
                }
            }


            llShare.clickWithTrigger {
                doForShare()
            }

            // 开关背景音乐
            llSetMuteStatus.clickWithTrigger {
                doForMuteTrigger()
            }

            llRePlayChapter.clickWithTrigger {
                // Voices are paused before the confirmation appears, and this happens whether or
                // not the user later confirms.
                PlayControlManager.pauseAllVoice()
                context?.createDialog()?.apply {
                    this.title("是否从本章节开始重玩")
                    this.message("重玩本章，将覆盖当前的章节进度")
                    rightButton("确认") {
                        // Confirming runs the replay, which dismisses this menu in its completion
                        // callback.
                        doForReplayChapter()
                        dismiss()
                    }
                    leftButton("取消") {
                        dismiss()
                    }
                    show()
                }

            }
            llReplayWhole.clickWithTrigger {
                // Same flow as the chapter replay, but restarts the whole theater through
                // doForReplayWhole.
                PlayControlManager.pauseAllVoice()
                context?.createDialog()?.apply {
                    this.title("是否重玩本剧场")
                    this.message("重玩本剧场，将覆盖当前的进度")
                    rightButton("确认") {
                        doForReplayWhole()
                        dismiss()
                    }
                    leftButton("取消") {
                        dismiss()
                    }
                    show()
                }

            }
            tvFontSizeSmall.clickWithTrigger {
                // The four font buttons map to sizes 13 to 16. The setting is saved first, then
                // the highlight is updated locally without waiting for fontSizeLd.
                PlaySettingManager.changeFontSize(13)
                updateFontSizeSelectUI(13)
            }
            tvFontSizeNormal.clickWithTrigger {
                PlaySettingManager.changeFontSize(14)
                updateFontSizeSelectUI(14)
            }
            tvFontSizeLarge.clickWithTrigger {
                PlaySettingManager.changeFontSize(15)
                updateFontSizeSelectUI(15)
            }
            tvFontSizeBiggest.clickWithTrigger {
                PlaySettingManager.changeFontSize(16)
                updateFontSizeSelectUI(16)
            }

            tvCloseAutoPlay.clickWithTrigger {
                // The first argument to changePlaySpeed is false when the current speed is
                // non-null and non-zero, and true otherwise. For example, current 0f and a tap
                // here gives changePlaySpeed(true, 0f); current 1.5f gives changePlaySpeed(false,
                // 0f).
                val playSpeed = 0f
                val curSpeed = PlayControlManager.playSpeedLd.value?.second
                if (curSpeed != null && curSpeed != 0f) {
                    PlaySettingManager.changePlaySpeed(false, playSpeed)
                } else {
                    PlaySettingManager.changePlaySpeed(true, playSpeed)
                }
                updatePlaySelectUI(playSpeed)
            }
            // Same pattern as tvCloseAutoPlay, with the speed 1f. The medium and high buttons use
            // 1.5f and 2f.
            tvSpeedLow.clickWithTrigger {
                val playSpeed = 1f
                val curSpeed = PlayControlManager.playSpeedLd.value?.second
                if (curSpeed != null && curSpeed != 0f) {
                    PlaySettingManager.changePlaySpeed(false, playSpeed)
                } else {
                    PlaySettingManager.changePlaySpeed(true, playSpeed)
                }
                updatePlaySelectUI(playSpeed)
            }
            tvSpeedMedium.clickWithTrigger {
                val playSpeed = 1.5f
                val curSpeed = PlayControlManager.playSpeedLd.value?.second
                if (curSpeed != null && curSpeed != 0f) {
                    PlaySettingManager.changePlaySpeed(false, playSpeed)
                } else {
                    PlaySettingManager.changePlaySpeed(true, playSpeed)
                }
                updatePlaySelectUI(playSpeed)
            }
            tvSpeedHigh.clickWithTrigger {
                val playSpeed = 2f
                val curSpeed = PlayControlManager.playSpeedLd.value?.second
                if (curSpeed != null && curSpeed != 0f) {
                    PlaySettingManager.changePlaySpeed(false, playSpeed)
                } else {
                    PlaySettingManager.changePlaySpeed(true, playSpeed)
                }
                updatePlaySelectUI(playSpeed)
            }

            llContinueEdit.clickWithTrigger {
                LogUtils.i("继续编辑")
                // The flag is set before the background music is paused, so the code that reads it
                // knows the music should resume later.
                PlayControlManager.resumeNeedContinuePlayMusic = true
                PlayControlManager.pauseMusicBg()
                val bt = Bundle()
                // The editor gets the novel's privateId under the theaterId key. This can be null
                // if no detail has loaded.
                bt.putString("theaterId", viewModel?.detailLd?.value?.novel?.privateId)
                ARouterUtils.go("/main/AiTheaterCreateActivity", bt)
                // Set after the route call and before the menu closes, marking that the user has
                // left for the editor.
                PlayControlManager.hasJumpEdit = true
                dismiss()
            }
            llRewardAuthor.clickWithTrigger {
                val fd = RewardAuthorDialog()
                val bt = Bundle()
                // The id is put into a string template, so a missing novel or id becomes the text
                // "null" rather than being left out.
                bt.putString("sourceId", "${viewModel?.detailLd?.value?.novel?.id}")
                bt.putString("source", "theater")
                fd.arguments = bt
                // Shown with childFragmentManager, so the reward dialog is tied to this menu
                // fragment.
                fd.show(childFragmentManager, "")
            }

            llThumb.clickWithTrigger {
                // Must be set before doLikeTheater, so the likeDetailLd observer sees it when a
                // true value arrives.
                needThumbAnimal = true
                viewModel?.doLikeTheater(viewModel?.detailLd?.value?.novel?.id)
            }
            llChapterJump.clickWithTrigger {
                // The chapter menu is requested through the event bus, and this menu is closed
                // right after posting.
                EventBusUtils.post(ShowChapterMenuEvent())
                dismiss()
            }
        }

    }


    /** 设置BG音乐*/
    private fun doForMuteTrigger() {
        binding?.run {
            // A current true value leads to changeBgMusicMute(false), and any other value,
            // including null, leads to true.
            if (PlayControlManager.bgMusicSwitchLd.value == true) {
                PlaySettingManager.changeBgMusicMute(false)
            } else {
                PlaySettingManager.changeBgMusicMute(true)
            }

            // bgMusicSwitchLd is read again after the change, so the icon follows whatever value
            // PlaySettingManager has stored by this point.
            val isUnMuted = PlayControlManager.bgMusicSwitchLd.value == true
            updateBgStatusUI(isUnMuted)
        }

    }

    /** 分享，事件上报*/
    private fun doForShare() {
        // The share click is reported with the model's theaterId, then the share dialog opens with
        // the current detail, which may be null.
        ReportManager.reportEvent("click", *arrayOf("obj_id" to "theater_share_click",
                "obj_type" to "theater_play", "theater_id" to viewModel?.theaterId))
        AITheaterShareDialog(requireContext(), viewModel?.detailLd?.value).show()

    }

    /**
     * 重播全部
     */
    internal fun doForReplayWhole() {
        ReportManager.reportEvent("click", *arrayOf("obj_id" to "replay_theater",
                "obj_type" to "theater_play", "theater_id" to viewModel?.theaterId))
        // The loaded detail is reset locally through replayAll, and the chapter mission is flagged
        // to show, before GenPlotManager restarts from the first chapter. An empty id is passed
        // when firstChapterId is missing.
        viewModel?.detailLd?.value?.replayAll()
        viewModel?.setNeedShowChapterMission()
        GenPlotManager.replayAll(viewModel?.detailLd?.value?.firstChapterId ?: "") {
            // The completion callback closes the loading dialog and this menu together.
            loadingDialog?.dismiss()
            dismiss()
        }

    }

    /**
     * 重玩本章
     */
    internal fun doForReplayChapter() {
        // The report takes its chapter id from GenPlotManager.curChapterId, while the replay below
        // uses chapterLd's id, falling back to an empty string.
        ReportManager.reportEvent("click", *arrayOf("obj_id" to "replay_chapter",
                "obj_type" to "theater_play", "theater_id" to viewModel?.theaterId,
                "chapter_id" to GenPlotManager.curChapterId))

        viewModel?.setNeedShowChapterMission()
        GenPlotManager.replayChapter(viewModel?.chapterLd?.value?.id ?: "") {
            loadingDialog?.dismiss()
            dismiss()
        }
    }

    /** 更新播放倍速UI*/
    private fun updatePlaySelectUI(selectSpeed: Float) {
        binding?.run {
            tvCloseAutoPlay.setBackgroundResource(R.color.transparent)
            tvSpeedLow.setBackgroundResource(R.color.transparent)
            tvSpeedMedium.setBackgroundResource(R.color.transparent)
            tvSpeedHigh.setBackgroundResource(R.color.transparent)

            run {
                tvCloseAutoPlay.setTextColor(Color.parseColor("#b3ffffff"))
                tvCloseAutoPlay.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                tvSpeedLow.setTextColor(Color.parseColor("#b3ffffff"))
                tvSpeedLow.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                tvSpeedMedium.setTextColor(Color.parseColor("#b3ffffff"))
                tvSpeedMedium.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                tvSpeedHigh.setTextColor(Color.parseColor("#b3ffffff"))
                tvSpeedHigh.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }

            if (selectSpeed == 0f) {
                // Each highlight builds a new rounded, filled drawable, replacing the transparent
                // background set above.
                tvCloseAutoPlay.background = ShapeBuilder().apply { corner(5.sw2px); solid("#5656C2") }.build()
                tvCloseAutoPlay.setTextColor(Color.parseColor("#ffffff"))
                tvCloseAutoPlay.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            } else if (selectSpeed == 1f) {
                tvSpeedLow.background = ShapeBuilder().apply { corner(5.sw2px); solid("#5656C2") }.build()
                tvSpeedLow.setTextColor(Color.parseColor("#ffffff"))
                tvSpeedLow.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            } else if (selectSpeed == 1.5f) {
                tvSpeedMedium.background = ShapeBuilder().apply { corner(5.sw2px); solid("#5656C2") }.build()
                tvSpeedMedium.setTextColor(Color.parseColor("#ffffff"))
                tvSpeedMedium.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            } else if (selectSpeed == 2f) {
                tvSpeedHigh.background = ShapeBuilder().apply { corner(5.sw2px); solid("#5656C2") }.build()
                tvSpeedHigh.setTextColor(Color.parseColor("#ffffff"))
                tvSpeedHigh.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }
        }
    }

    /** 更新字体大小*/
    private fun updateFontSizeSelectUI(fontSize: Int) {
        binding?.run {
            tvFontSizeSmall.setBackgroundResource(R.color.transparent)
            tvFontSizeNormal.setBackgroundResource(R.color.transparent)
            tvFontSizeLarge.setBackgroundResource(R.color.transparent)
            tvFontSizeBiggest.setBackgroundResource(R.color.transparent)
            run {
                tvFontSizeSmall.setTextColor(Color.parseColor("#b3ffffff"))
                tvFontSizeSmall.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)

                tvFontSizeNormal.setTextColor(Color.parseColor("#b3ffffff"))
                tvFontSizeNormal.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)

                tvFontSizeLarge.setTextColor(Color.parseColor("#b3ffffff"))
                tvFontSizeLarge.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)

                tvFontSizeBiggest.setTextColor(Color.parseColor("#b3ffffff"))
                tvFontSizeBiggest.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
            when (fontSize) {
                13 -> {
                    tvFontSizeSmall.background = ShapeBuilder().apply { corner(5.sw2px); solid("#5656C2") }.build()
                    tvFontSizeSmall.setTextColor(Color.parseColor("#ffffff"))
                    tvFontSizeSmall.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                }

                14 -> {
                    tvFontSizeNormal.background = ShapeBuilder().apply { corner(5.sw2px); solid("#5656C2") }.build()
                    tvFontSizeNormal.setTextColor(Color.parseColor("#ffffff"))
                    tvFontSizeNormal.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                }

                15 -> {
                    tvFontSizeLarge.background = ShapeBuilder().apply { corner(5.sw2px); solid("#5656C2") }.build()
                    tvFontSizeLarge.setTextColor(Color.parseColor("#ffffff"))
                    tvFontSizeLarge.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                }

                16 -> {
                    tvFontSizeBiggest.background = ShapeBuilder().apply { corner(5.sw2px); solid("#5656C2") }.build()
                    tvFontSizeBiggest.setTextColor(Color.parseColor("#ffffff"))
                    tvFontSizeBiggest.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                }
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // The flag is set only after super.show, and it is cleared whenever the dialog is
        // dismissed, whichever path closes it.
        PlayControlManager.isSettingOpt = true
    }

    override fun dismiss() {
        // The loading dialog is closed before the fragment is dismissed, so it is not left showing
        // after the menu goes away.
        loadingDialog?.dismiss()
        super.dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        PlayControlManager.isSettingOpt = false
    }
}
