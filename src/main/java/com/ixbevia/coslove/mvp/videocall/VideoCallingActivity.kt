/*
 * Plays a prerecorded video call. It reads a VideoInfo from the intent and shows a pulsing
 * "connecting" tip with the user's avatar over a background image. It streams the video through an
 * AliPlayer drawn into a SurfaceView. Each non-empty subtitle cue from the player is queued as a
 * ShowSubtitleTask in an OptimusTaskManager, and tapping the video calls doNextTask on the running
 * task and restarts playback. Every hang-up path reports an event and calls the view model's
 * onHangUp, and the activity finishes when hangUpLd emits. The isPlayCompletion flag decides
 * whether closing hangs up at once or asks first through the quit dialog.
 */
package com.ixbevia.coslove.mvp.videocall

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.os.Bundle
import android.util.Log
import android.view.SurfaceHolder
import android.view.View

import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider

import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.bean.InfoCode
import com.aliyun.player.source.Definition
import com.aliyun.player.source.UrlSource
import com.aliyun.player.source.VidAuth
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseBindingActivity
import com.ixbevia.coslove.bean.VideoInfo
import com.ixbevia.coslove.databinding.ActivityCallingBinding
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.report.ReportManager
import com.ixbevia.coslove.mvp.videocall.dialog.CallListener
import com.ixbevia.coslove.mvp.videocall.dialog.CallingQuitDialog
import com.ixbevia.coslove.player.SimpleCosPlayer
import com.ixbevia.coslove.utils.DeviceUtils
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.asOnline
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.eventBus
import com.ixbevia.coslove.utils.kt.getCallBgUrl
import com.ixbevia.coslove.utils.kt.orEmpty
import com.ixbevia.coslove.utils.optimus.OptimusTaskManager
import com.ixbevia.lib.common.utils.AppUtils
import com.teltevia.glidedslib.loadImage
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils

class VideoCallingActivity : BaseBindingActivity<ActivityCallingBinding>() {
    /**
     * Created in initVideoPlayer and set to null in onDestroy; every use is a safe call, so a
     * player callback that arrives after release does nothing.
     */
    private var aliPlayer: AliPlayer? = null
    private var subtitleAnim: ObjectAnimator? = null
    private var tipLayoutAnim: ObjectAnimator? = null
    /**
     * Holds the queued subtitle tasks; onDestroy clears it.
     */
    private val subtitleManager = OptimusTaskManager()
    private var userAvatarUrl: String? = null
    private var userSex: Int = 0
    private var userNickname: String? = null
    private var roleNickname: String? = null
    private var quitDialog: CallingQuitDialog? = null
    /**
     * False until playback completes (the prepared listener resets it). While false, the close
     * button and back press open the quit dialog instead of hanging up.
     */
    internal var isPlayCompletion: Boolean = false
    private var viewModel: VideoCallingViewModel? = null
    private var player: SimpleCosPlayer? = null
    private var videoInfo: VideoInfo? = null
    private var cardId: Long = 0
    private var from: String? = null
    /**
     * Gates the surface tap so one tap resumes playback once; the tap and the completion listener
     * both clear it.
     */
    internal var canClickVideo: Boolean = false

    companion object {
        private const val TAG = "CallingActivity"
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(false)
            .apply {
                if (ImmersionBar.hasNavigationBar(this@VideoCallingActivity)) {
                    navigationBarColor(R.color.black)
                    navigationBarDarkIcon(false)
                }
            }
            .init()

        // initVideoPlayer must run after videoInfo is read below, because it takes playType, the
        // sources and the captions from it.
        viewModel = ViewModelProvider(this).get(VideoCallingViewModel::class.java)
        player = SimpleCosPlayer.create(this)

        // If the extra is missing, videoInfo stays null and every later read falls back through
        // safe calls, so reports send an empty video_call_id.
        videoInfo = intent.getSerializableExtra("VideoInfo") as VideoInfo?
        cardId = intent.getLongExtra("cardId", 0L)
        from = intent.getStringExtra("from")

        ReportManager.reportEvent("page_view",
            "obj_id" to "video_call_start",
            "obj_type" to "video_call",
            "video_call_id" to (videoInfo?.roleVideoId ?: "")
        )

        viewModel?.trackVideoCall(cardId)
        "KEY_NOTIFY_WEB_VIDEO_CALL".eventBus("")

        userAvatarUrl = UserManager.getInstance().avatarUrl
        userSex = UserManager.getInstance().sex
        userNickname = UserManager.getInstance().nickname
        roleNickname = videoInfo?.nickname

        binding.bgView.visibility = View.VISIBLE
        binding.bgView.loadImage(
            videoInfo?.background?.getCallBgUrl()
        )

        binding.tipText.text = "接通中..."
        binding.tipLayout.visibility = View.VISIBLE
        // Without an avatar URL a default image is chosen by sex: 1 gets the boy drawable, and any
        // other value, including the default 0, gets the girl drawable. With an avatar, the holder
        // is widened to 80dp.
        if (userAvatarUrl.isNullOrEmpty()) {
            if (userSex == 1) {
                binding.userDefImage.setImageResource(R.drawable.ic_call_user_boy)
            } else {
                binding.userDefImage.setImageResource(R.drawable.ic_call_user_girl)
            }

        } else {
            binding.userAvatar.loadImage(userAvatarUrl)
            binding.contentHolder.layoutParams.width = 80.dp2px
        }

        // The dialog's onHangUp ignores its own arguments and hangs up with this activity's from,
        // role, cardId and background.
        quitDialog = CallingQuitDialog(this, videoInfo, object : CallListener {
            override fun onHangUp(role: String?, cardId: Long?, background: String?) {
                ReportManager.reportEvent("click",
                    "obj_id" to "video_call_close",
                    "obj_type" to "video_call",
                    "video_call_id" to (videoInfo?.roleVideoId ?: "")
                )
                // The qualifier is needed because the callback parameter named cardId shadows the
                // activity field.
                viewModel?.onHangUp(from, videoInfo?.role, this@VideoCallingActivity.cardId, videoInfo?.background)
            }

            override fun onConnect() {

            }
        })
        binding.btnClose.setOnClickListener {
            if (isPlayCompletion) {
                ReportManager.reportEvent("click",
                    "obj_id" to "video_call_finish",
                    "obj_type" to "video_call",
                    "video_call_id" to (videoInfo?.roleVideoId ?: "")
                )
                viewModel?.onHangUp(from, videoInfo?.role, cardId, videoInfo?.background)
            } else {
                // takeIf keeps a second press from showing the dialog again while it is already
                // open.
                quitDialog?.takeIf { !it.isShowing }?.show()
            }
        }
        binding.btnHangUp.setOnClickListener {
            // Plays the hang-up sound once without looping; the report and onHangUp follow 500 ms
            // later, so the sound starts before the screen closes.
            player?.with()?.isLoopWhenCompletion(false)?.playMusicByUrl(
                "music_call_hang_up2.mp3".asOnline()
            )
            binding.btnHangUp.postDelayed({
                ReportManager.reportEvent("click",
                    "obj_id" to "video_call_finish",
                    "obj_type" to "video_call",
                    "video_call_id" to (videoInfo?.roleVideoId ?: "")
                )
                viewModel?.onHangUp(from, videoInfo?.role, cardId, videoInfo?.background)
            }, 500)
        }
        binding.surfaceView.setOnClickListener {
            if (!canClickVideo) return@setOnClickListener
            canClickVideo = false
            binding.tipLayout.visibility = View.INVISIBLE
            // Uses the static current running task, not the subtitleManager instance, to advance
            // to the next task.
            OptimusTaskManager.getCurrRunningTask()?.doNextTask()
            aliPlayer?.start()
        }
        initVideoPlayer()
        startTipLayoutAnim()

        // Finishing is driven only by the view model's hangUpLd, observed for this activity's
        // lifecycle.
        viewModel?.hangUpLd?.observe(this, VideoCallingActivitySamAndroidxLifecycleObserverClosure0 {
            finish()
        })
    }

    private fun initVideoPlayer() {
        aliPlayer = AliPlayerFactory.createAliPlayer(AppUtils.getApplication())
        // The trace id is the member id, or the device id from DeviceUtils when the member id is
        // empty.
        var traceId: String = UserManager.getInstance().memberId
        if (traceId.isEmpty()) {
            traceId = DeviceUtils.getMuid()
        }
        aliPlayer?.setTraceId(traceId)
        // Any playback error stops the player, shows a toast and closes the activity.
        aliPlayer?.setOnErrorListener { errorInfo: ErrorInfo ->
            val errorCode = errorInfo.code
            val errorMsg = errorInfo.msg
            val errorExtra = errorInfo.extra
            KLog.i(TAG, "播放失败：errorCode=$errorCode errorMsg=$errorMsg errorExtra=$errorExtra")
            aliPlayer?.stop()
            ToastUtils.show("加载失败，请稍后再试！")
            finish()
        }
        aliPlayer?.setOnPreparedListener {
            isPlayCompletion = false
            // Fades the background image out over 200 ms after a 300 ms delay, revealing the video
            // surface.
            binding.bgView.animate()
                .alpha(0f)
                .setDuration(200)
                .setStartDelay(300)
                .setListener(VideoCallingActivityInitVideoPlayerClosure2x1(this@VideoCallingActivity))
                .start()
            // Starts playback directly even though auto-play is also enabled below.
            aliPlayer?.start()
        }
        // On completion the tip is hidden and the hang-up button appears. Close and back now hang
        // up directly.
        aliPlayer?.setOnCompletionListener {
            isPlayCompletion = true
            canClickVideo = false
            binding.tipLayout.visibility = View.INVISIBLE
            binding.btnHangUp.visibility = View.VISIBLE
            aliPlayer?.stop()
        }
        aliPlayer?.setOnInfoListener {
            val pos = when(it.code) {
                InfoCode.CurrentPosition -> {
                }
                else -> Unit
            }
        }
        aliPlayer?.setOnStateChangedListener {
            Log.i(TAG, "当前播放状态=${it.getPlayState()}")
        }
        aliPlayer?.setOnSubtitleDisplayListener(object : IPlayer.OnSubtitleDisplayListener {
            override fun onSubtitleHeader(p0: Int, p1: String?) {

            }

            // Every external subtitle track is selected as soon as it is added, so its cues reach
            // onSubtitleShow.
            override fun onSubtitleExtAdded(trackIndex: Int, url: String?) {
                Log.i(TAG, "字幕: onSubtitleExtAdded trackIndex=$trackIndex url=$url")
                aliPlayer?.selectExtSubtitle(trackIndex, true)
            }

            override fun onSubtitleShow(trackIndex: Int, id: Long, data: String?) {
                Log.i(TAG, "字幕: id=$id data=$data")
                // Empty cues are dropped before any view changes.
                if (data.isNullOrEmpty()) return
                if (binding.contentRoot.visibility != View.VISIBLE) {
                    binding.contentRoot.visibility = View.VISIBLE
                }
                binding.tipLayout.visibility = View.INVISIBLE
                // The cue is not drawn here; it is queued with the video info and player in the
                // subtitle task queue.
                subtitleManager.addTask(
                    ShowSubtitleTask(
                        data,
                        videoInfo,
                        aliPlayer,
                        VideoCallingActivityInitVideoPlayerOnSubtitleShowClosure6x1(this@VideoCallingActivity)
                    )
                )
            }

            override fun onSubtitleHide(p0: Int, p1: Long) {

            }

        })
        // The player only gets a surface once surfaceCreated fires through this callback.
        binding.surfaceView.holder.addCallback(surfaceViewCallback)
        aliPlayer?.selectTrack(-1)
        aliPlayer?.setAutoPlay(true)
        aliPlayer?.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL)
        val config = aliPlayer?.config
        // Network timeout is 5000 ms, with 2 retries.
        config?.mNetworkTimeout = 5000
        config?.mNetworkRetryCount = 2
        config?.mReferrer = "https://api.videocall.example/" //防盗链referrer。
        aliPlayer?.setConfig(config)
        // Only a playType of exactly "vid" plays by vid and play auth at auto definition. Any
        // other value, including null, plays videoUrl.
        if (videoInfo?.playType == "vid") {
            val vidAuth = VidAuth()
            val types = ArrayList<Definition>()
            types.add(Definition.DEFINITION_AUTO)
            vidAuth.definition = types
            vidAuth.vid = videoInfo?.videoId
            vidAuth.playAuth = videoInfo?.playAuth
            vidAuth.region = videoInfo?.region
            aliPlayer?.setDataSource(vidAuth)
        } else {
            val urlSource = UrlSource()
            urlSource.uri = videoInfo?.videoUrl
            aliPlayer?.setDataSource(urlSource)
        }
        // Captions are added before prepare, so the subtitle track exists when playback starts.
        videoInfo?.captions?.let {
            aliPlayer?.addExtSubtitle(it)
        }
        aliPlayer?.prepare()
    }

    private fun startTipLayoutAnim() {
        // One cycle fades from 0.2 to 1 and back over 1800 ms. With 99999 repeats, that is 100000
        // cycles × 1.8 s ≈ 50 hours, so in practice it runs until stopTipLayoutAnim cancels it.
        tipLayoutAnim = ObjectAnimator.ofFloat(binding.tipLayout, "alpha", 0.2f, 1f, 0.2f)
        tipLayoutAnim?.repeatCount = 99999
        tipLayoutAnim?.setDuration(1800)?.start()
    }

    private fun stopTipLayoutAnim() {
        tipLayoutAnim?.cancel()
        // cancel leaves the alpha wherever the fade stopped, so it is reset to fully opaque.
        binding.tipLayout.alpha = 1f
    }

    private val surfaceViewCallback = object : SurfaceHolder.Callback {
        override fun surfaceCreated(holder: SurfaceHolder) {
            aliPlayer?.setSurface(holder.surface)
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            aliPlayer?.surfaceChanged()
        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {
            // Detaches the surface so the player does not keep the destroyed one.
            aliPlayer?.setSurface(null)
        }
    }

    /**
     * Mirrors the close button: after completion it reports and hangs up, and it also finishes
     * immediately through super. Before completion it only opens the quit dialog.
     */
    override fun onBackPressed() {
        if (isPlayCompletion) {
            ReportManager.reportEvent("click",
                "obj_id" to "video_call_finish",
                "obj_type" to "video_call",
                "video_call_id" to (videoInfo?.roleVideoId ?: "")
            )
            viewModel?.onHangUp(from, videoInfo?.role, cardId, videoInfo?.background)
            super.onBackPressed()
        } else {
            quitDialog?.takeIf { !it.isShowing }?.show()
        }
    }

    /**
     * Shows the user's own line: the avatar layout if an avatar URL exists, else the default
     * image. The old text is cleared first so it does not appear during the slide-in.
     */
    internal fun showSelfSubtitle(subtitle: String?, subtitleDuration: Int) {
        binding.tvContent.text = ""
        binding.userDefImage.isVisible = userAvatarUrl.isNullOrEmpty()
        binding.userAvatarLayout.isVisible = !userAvatarUrl.isNullOrEmpty()
        binding.contentHolder.isVisible = true
        binding.tvNickname.text = userNickname.orEmpty("我")
        binding.nicknameIcon.setImageResource(R.drawable.ic_calling_nickname_self)
        showSubtitleAnim(subtitle, subtitleDuration)
    }

    /**
     * The role's line hides the whole avatar holder and shows the role nickname with the other
     * icon.
     */
    internal fun showElseSubtitle(subtitle: String?, subtitleDuration: Int) {
        binding.tvContent.text = ""
        binding.userDefImage.isVisible = false
        binding.userAvatarLayout.isVisible = false
        binding.contentHolder.isVisible = false
        binding.tvNickname.text = roleNickname
        binding.nicknameIcon.setImageResource(R.drawable.ic_calling_nickname_else)
        showSubtitleAnim(subtitle, subtitleDuration)
    }

    /**
     * Slides the content row in from 100dp to 0 while fading it from 0 to 1 over 500 ms. Only when
     * that ends does tvContent receive the text and duration and start its own fade-in.
     */
    private fun showSubtitleAnim(subtitle: String?, subtitleDuration: Int) {
        val translateXPropertyValuesHolder = PropertyValuesHolder.ofFloat(
            "translationX",
            100f.dp2px,
            0f
        )
        val alphaPropertyValuesHolder = PropertyValuesHolder.ofFloat(
            "alpha",
            0f,
            1f
        )
        // Each call replaces the stored animator, so onDestroy can cancel only the most recent
        // one.
        subtitleAnim =
            ObjectAnimator.ofPropertyValuesHolder(
                binding.contentRoot,
                translateXPropertyValuesHolder,
                alphaPropertyValuesHolder
            ).apply {
                duration = 500
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {}

                    override fun onAnimationEnd(animator: Animator) {
                        binding.tvContent
                            .setTextString(subtitle, subtitleDuration)
                            .setTextAnimationListener(VideoCallingActivityShowSubtitleAnimClosure1x1x1())
                            .startFadeInAnimation()
                    }

                    override fun onAnimationCancel(animator: Animator) {}

                    override fun onAnimationRepeat(animator: Animator) {}
                })
                start()
            }
    }

    /**
     * Teardown clears queued subtitle tasks, stops both animations, then stops, clears and
     * releases the player and nulls it so late callbacks become no-ops.
     */
    override fun onDestroy() {
        super.onDestroy()
        subtitleManager.clear()
        stopTipLayoutAnim()
        subtitleAnim?.cancel()
        aliPlayer?.stop()
        aliPlayer?.clearScreen()
        aliPlayer?.release()
        aliPlayer = null
        // Stops any hang-up sound still playing.
        player?.with()?.stopMusic()
        // runCatching keeps an exception from removing the callback or releasing the surface from
        // escaping onDestroy.
        runCatching {
            binding.surfaceView.holder.removeCallback(surfaceViewCallback)
            binding.surfaceView.holder.surface.release()
        }
    }


}
