/*
 * Incoming video-call screen that plays a looping ring and shows the caller's avatar, nickname and
 * blurred background. The VideoInfo comes from the intent, or is fetched by cardId through the
 * view model and delivered on videoLd. Accepting routes to VideoCallingActivity, posts
 * KEY_ON_CONNECT_CALL with msgId and finishes. If the info hasn't arrived yet, isClickConnect
 * defers that step to the videoLd observer. Hanging up plays a one-shot tone and asks the view
 * model to hang up; emissions on hangUpLd close the screen.
 */
package com.ixbevia.coslove.mvp.videocall

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseLoadBindingActivity
import com.ixbevia.coslove.bean.VideoInfo
import com.ixbevia.coslove.databinding.ActivityCallWaitBinding
import com.ixbevia.coslove.manager.report.ReportManager
import com.ixbevia.coslove.player.SimpleCosPlayer
import com.ixbevia.coslove.utils.kt.asOnline
import com.ixbevia.coslove.utils.kt.eventBus
import com.ixbevia.coslove.utils.kt.getCallBgUrl
import com.ixbevia.coslove.utils.kt.put
import com.ixbevia.lib_router.ARouterUtils
import com.teltevia.glidedslib.loadImage
import com.gyf.immersionbar.ImmersionBar

class VideoCallWaitActivity : BaseLoadBindingActivity<ActivityCallWaitBinding>() {

    private var player: SimpleCosPlayer? = null

    private var viewModel: VideoCallingViewModel? = null

    private var cardId: Long = 0
    private var from: String? = null
    private var videoInfo: VideoInfo? = null
    /**
     * Set when the user accepts before VideoInfo arrives. The videoLd observer reads it to finish
     * connecting.
     */
    private var isClickConnect: Boolean = false

    /**
     * Sent as the KEY_ON_CONNECT_CALL payload, or as an empty string when the intent has none.
     */
    private var msgId: String? = null


    override fun initView(bundle: Bundle?) {
        val bar = ImmersionBar.with(this);
        bar.transparentStatusBar()
            .statusBarDarkFont(false)
        if (ImmersionBar.hasNavigationBar(this)) {
            bar.navigationBarColor(R.color.black)
            bar.navigationBarDarkIcon(false)
        }
        bar.init()
        viewModel = ViewModelProvider(this).get(VideoCallingViewModel::class.java)
        cardId = intent.getLongExtra("cardId", 0)
        videoInfo = intent.getSerializableExtra("VideoInfo") as VideoInfo?
        from = intent.getStringExtra("from")
        msgId = intent.getStringExtra("msgId")
        // With VideoInfo in the intent the views fill at once. Otherwise the request's result
        // arrives through videoLd, observed further down.
        if (videoInfo != null) {
            initView()
        } else {
            viewModel?.getVideoInfo(cardId)
        }
        binding.icConnect.loadImage("call_phone.svga".asOnline()) {
            this.asSvga()
        }
        binding.icConnectLoading.loadImage("3f94034cb3844bd18025ef6791c2febd.svga".asOnline()) {
            this.asSvga()
        }
        binding.btnHangUp.setOnClickListener {
            // Turns looping off so the hang-up tone plays once instead of repeating like the ring.
            player?.with()?.isLoopWhenCompletion(false)
                ?.playMusicByUrl("music_call_hang_up2.mp3".asOnline())

            val pairs = arrayOf(
                "obj_id" to "video_call_refuse",
                "obj_type" to "video_call_reminder",
                "video_call_id" to (videoInfo?.roleVideoId ?: ""),
                "source" to "page",
            )

            ReportManager.reportEvent("click", *pairs)
            // The hang-up request goes out 500 ms after the tone starts. The activity itself
            // finishes only when hangUpLd emits.
            binding.btnHangUp.postDelayed({
                viewModel?.onHangUp(from, videoInfo?.role, cardId, videoInfo?.background, false)
            }, 500)
        }
        binding.icConnect.setOnClickListener {

            val pairs = arrayOf(
                "obj_id" to "video_call_accept",
                "obj_type" to "video_call_reminder",
                "video_call_id" to (videoInfo?.roleVideoId ?: ""),
                "source" to "page",
            )

            ReportManager.reportEvent("click", *pairs)

            // Video info still loading: show the loading animation and connect once it arrives
            if (videoInfo == null) {
                binding.icConnectLoading.visibility = View.VISIBLE
                binding.icConnect.visibility = View.GONE
                // The observer below checks this flag after filling the views.
                isClickConnect = true
                return@setOnClickListener
            }

            val args = Bundle()
            args.put("cardId", cardId)
            args.put("VideoInfo", videoInfo)
            args.put("from", from)
            // Routing, the connect event and finish happen in that order, here and in the deferred
            // path below.
            ARouterUtils.go("/main/VideoCallingActivity", args)
           "KEY_ON_CONNECT_CALL".eventBus(msgId?:"")
            finish()
        }
        player = SimpleCosPlayer.create(this)
        player?.with()?.isLoopWhenCompletion(true)?.playMusicByUrl("music_call_phone.mp3".asOnline())
        viewModel?.hangUpLd?.observe(this) {
            finish()
        }
        viewModel?.videoLd?.observe(this) {
            // The pair's second element is the VideoInfo. Its first element is not used here.
            videoInfo = it.second
            initView()
            // Finishes an accept click that came in while the info was loading.
            if (isClickConnect) {

                val args = Bundle()
                args.put("cardId", cardId)
                args.put("VideoInfo", videoInfo)
                args.put("from", from)
                ARouterUtils.go("/main/VideoCallingActivity", args)
                "KEY_ON_CONNECT_CALL".eventBus(msgId?:"")
                finish()
            }
        }
    }

    /**
     * Fills the caller views and reports a page_view. It runs again on each videoLd emission, and
     * the close button only works once this has run.
     */
    private fun initView() {
        val pairs = arrayOf(
            "obj_id" to "video_call_view",
            "obj_type" to "video_call_reminder",
            "video_call_id" to (videoInfo?.roleVideoId ?: ""),
        )

        ReportManager.reportEvent("page_view", *pairs)

        binding.btnClose.setOnClickListener {
            finish()
        }
        binding.userAvatar.loadImage(this.videoInfo?.avatarUrl)
        binding.bgImage.loadImage(this.videoInfo?.background?.getCallBgUrl()) {
            this.blur(40, 1)
        }
        binding.userNickname.text = this.videoInfo?.nickname
    }

    /**
     * Stops the ring or hang-up sound and releases the player, so no audio outlives the screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        player?.with()?.stopMusic()
        player?.release()
        player = null
    }
}
