/*
 * Shows an incoming video-call reminder as a transparent, non-cancelable dialog. Its top panel
 * slides down, a tone loops and the phone vibrates. onCreate binds the views, observes the
 * activity-scoped VideoCallingViewModel's video LiveData and requests the info for cardId. Accept,
 * tap, swipe-up and the timed reject exit all go through initOutAnim, which slides the panel back
 * up and, when that ends, opens the video calling route or reports a hang-up to the listener, then
 * dismisses. Delayed steps share one main-looper handler, and release undoes the player, handler,
 * vibration, animators and observer.
 */
package com.ixbevia.coslove.mvp.videocall.dialog

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseDialog
import com.ixbevia.coslove.bean.VideoInfo
import com.ixbevia.coslove.manager.report.ReportManager
import com.ixbevia.coslove.mvp.videocall.VideoCallingViewModel
import com.ixbevia.coslove.player.SimpleCosPlayer
import com.ixbevia.coslove.utils.kt.asOnline
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.put
import com.ixbevia.coslove.utils.kt.setUpDialogWindow
import com.ixbevia.coslove.utils.kt.visible
import com.ixbevia.coslove.widget.CallRemindDialogRootLayout
import com.ixbevia.lib_router.ARouterUtils
import com.teltevia.glidedslib.loadImage
import com.gcssloop.widget.RCRelativeLayout
import com.opensource.svgaplayer.SVGAImageView

class CallRemindDialog(
    val activity: FragmentActivity,
    val cardId: Long?, val nickname: String, val avatarUrl: String,
    val from: String, val msgId: String? = null,
    val listener: CallListener? = null
) : BaseDialog(activity, R.style.Theme_Transparent),
    DialogInterface.OnDismissListener, DialogInterface.OnCancelListener {
    private var callingViewModel: VideoCallingViewModel? = null
    private var pushAvatar: ImageView? = null
    private var pushBg: ImageView? = null
    private var pushName: TextView? = null
    private var pushDesc: TextView? = null
    private var rejectBtn: RCRelativeLayout? = null
    private var rejectTitle: TextView? = null
    private var videoInfo: VideoInfo? = null
    private var pushLayout: RelativeLayout? = null
    private var btnHangUp: ImageView? = null
    private var btnConnect: SVGAImageView? = null
    private var mVibrator: Vibrator? = null
    /**
     * Assigned in init so it exists before onCreate. removeCallbacksAndMessages(null) on it drops
     * every pending task at once, including the 56-second auto-dismiss.
     */
    private lateinit var handler: Handler
    private var outAnimator: ObjectAnimator? = null
    private var inAnimator: ObjectAnimator? = null
    private var contentLayout: CallRemindDialogRootLayout? = null
    /**
     * Stays empty until matching video info arrives, so reports sent before then carry "" as
     * video_call_id.
     */
    private var roleVideoId: String = ""
    /**
     * Records an accept tap made before video info arrived, so the observer can finish the connect
     * exit once the info lands.
     */
    private var isClickConnect = false
    /**
     * Kept so release can detach it; it is registered against the activity's lifecycle, which
     * outlives this dialog.
     */
    private var videoObserver: CallRemindDialogSamAndroidxLifecycleObserverClosure0<Triple<Long, VideoInfo, String?>>? = null

    init {
        window.setUpDialogWindow(null)
        handler = Handler(Looper.getMainLooper())
    }

    private var player: SimpleCosPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so this is the same instance any other caller in that activity
        // gets from ViewModelProvider.
        callingViewModel = ViewModelProvider(activity).get(VideoCallingViewModel::class.java)
        setContentView(R.layout.dialog_call_remind)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        mVibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        pushAvatar = findViewById(R.id.pushAvatar)
        pushBg = findViewById(R.id.pushBg)
        pushName = findViewById(R.id.pushName)
        pushDesc = findViewById(R.id.pushDesc)
        rejectTitle = findViewById(R.id.rejectTitle)
        rejectBtn = findViewById(R.id.rejectBtn)
        pushLayout = findViewById(R.id.pushLayout)
        btnHangUp = findViewById(R.id.btnHangUp)
        btnConnect = findViewById(R.id.btnConnect)
        contentLayout = findViewById(R.id.contentLayout)
        val onVideoInfo: (Triple<Long, VideoInfo, String?>) -> Unit = onVideoInfo@{
            // The LiveData can carry info for other cards, and those are ignored. cardId is
            // nullable and the Triple's Long is not, so a null cardId never matches and no info is
            // ever taken.
            if (it.first != cardId) return@onVideoInfo
            val info = it.second
            videoInfo = info
            roleVideoId = info.roleVideoId ?: ""
            ReportManager.reportEvent(
                "page_view",
                "obj_id" to "video_call_push",
                "obj_type" to "video_call_reminder",
                "video_call_id" to roleVideoId
            )
            if (isClickConnect) {
                initOutAnim("connect")
            }
        }
        callingViewModel?.videoLd?.observe(activity, CallRemindDialogSamAndroidxLifecycleObserverClosure0(onVideoInfo).also { videoObserver = it })
        callingViewModel?.getVideoInfo(cardId)
        pushName?.text = nickname
        pushAvatar?.loadImage(avatarUrl) { circleCrop() }
        pushBg?.loadImage(avatarUrl, CallRemindDialogOnCreateClosure3)
        setOnDismissListener(this)
        setOnCancelListener(this)
        initInAnim()
        btnHangUp?.clickWithTrigger {
            // The hang-up sound plays once. The stop is posted on pushLayout's queue, not on
            // handler, so clearing handler below does not cancel it.
            player?.with()?.isLoopWhenCompletion(false)?.playMusicByUrl("music_call_hang_up2.mp3".asOnline())
            pushLayout?.postDelayed({
                player?.with()?.stopMusic()
            }, 1000)
            ReportManager.reportEvent(
                "click",
                "obj_id" to "video_call_refuse",
                "obj_type" to "video_call_reminder",
                "video_call_id" to roleVideoId,
                "source" to "push"
            )
            mVibrator?.cancel()
            // Collapses the panel to 79dp and swaps the caller views for the reject title and
            // button.
            pushLayout?.layoutParams?.height = 79.dp2px
            false.visible(
                pushAvatar, pushName, pushDesc, btnHangUp, btnConnect
            )
            true.visible(rejectTitle, rejectBtn)
            // Drops the pending auto-dismiss so that only the 2-second hangUp exit is left, unless
            // rejectBtn clears it first.
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({
                initOutAnim("hangUp")
            }, 2000)
        }
        btnConnect?.clickWithTrigger {
            ReportManager.reportEvent(
                "click",
                "obj_id" to "video_call_accept",
                "obj_type" to "video_call_reminder",
                "video_call_id" to roleVideoId,
                "source" to "push"
            )
            // With no info yet, the exit waits for the observer, and the button shows an SVGA
            // animation meanwhile.
            if (videoInfo == null) {
                isClickConnect = true
                btnConnect?.loadImage("3f94034cb3844bd18025ef6791c2febd.svga".asOnline(), CallRemindDialogOnCreateClosure5x1)
            } else {
                initOutAnim("connect")
            }
        }
        rejectBtn?.clickWithTrigger {
            // Cancels the pending 2-second exit before a 500 ms pulse, scale 1 → 0.9 → 1. The
            // listener is handed this dialog.
            handler.removeCallbacksAndMessages(null)
            val x = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0.9f, 1f)
            val y = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0.9f, 1f)
            ObjectAnimator.ofPropertyValuesHolder(rejectBtn, x, y).apply {
                duration = 500
                addListener(CallRemindDialogOnCreateInvokeLambdaInlinedAddListenerDefaultClosure6x1x1(this@CallRemindDialog))
            }.start()
        }
        contentLayout?.setListener(object : CallRemindDialogRootLayout.OnFlingUpListener {
            override fun onFlingUp() {
                initOutAnim("hangUp")
            }

            override fun onClick() {
                rejectTitle?.let {
                    // Once the reject state is showing, taps on the content do nothing, so a tap
                    // cannot start the "wait" exit after a refusal.
                    if (it.visibility == View.VISIBLE) {
                        return
                    }
                }
                initOutAnim("wait")
            }
        })
        // The player is created last, so the hang-up click's player?. calls depend on onCreate
        // having finished.
        player = SimpleCosPlayer.create(context)
        player?.with()?.isLoopWhenCompletion(true)?.playMusicByUrl("music_call_phone.mp3".asOnline())
    }

    private fun initInAnim() {
        // Slides the panel from 116dp above its resting place down to 0 over 500 ms.
        inAnimator = ObjectAnimator.ofFloat(pushLayout, View.TRANSLATION_Y, (-116f).dp2px, 0f)
        inAnimator?.apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationStart(animation: Animator?) {
                    // Pattern: wait 100 ms, vibrate 2000, pause 1000, vibrate 2000, pause 1000.
                    // Repeat index 0 loops the whole pattern until release cancels it.
                    mVibrator?.vibrate(longArrayOf(100, 2000, 1000, 2000, 1000), 0)
                    // dismiss the reminder if it is left unanswered
                    handler.postDelayed({
                        dismiss()
                    }, 56000)
                }
            })
            duration = 500
        }?.start()
    }

    internal fun initOutAnim(source: String) {
        // A second trigger while the exit runs (for example, a fling during a tap's animation) is
        // ignored, so routing and dismiss happen once.
        if (outAnimator?.isRunning == true) return
        outAnimator = ObjectAnimator.ofFloat(pushLayout, View.TRANSLATION_Y, 0f, (-116f).dp2px)
        outAnimator?.apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) {

                }

                override fun onAnimationEnd(animation: Animator?) {
                    val bundle = Bundle()
                    bundle.put("cardId", cardId)
                    bundle.put("VideoInfo", videoInfo)
                    bundle.put("from", from)
                    bundle.put("msgId", msgId)
                    // "wait" opens the calling screen without onConnect. "connect" notifies the
                    // listener, then opens it. Any other source, such as "hangUp", only calls
                    // onHangUp. videoInfo can still be null here for wait and hangUp, so the
                    // bundle and onHangUp may receive nulls.
                    when (source) {
                        "wait" -> {
                            ARouterUtils.go("/main/VideoCallingActivity", bundle)
                        }
                        "connect" -> {
                            listener?.onConnect()
                            ARouterUtils.go("/main/VideoCallingActivity", bundle)
                        }
                        else -> {
                            listener?.onHangUp(videoInfo?.role, cardId, videoInfo?.background)
                        }
                    }
                    // Dismissing fires onDismiss, which runs release.
                    dismiss()
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationRepeat(animation: Animator?) {
                }
            })
            duration = 500
        }?.start()
    }

    override fun onDismiss(dialog: DialogInterface?) {
        release()
    }

    /**
     * Cancel and dismiss both lead to release. Repeated calls just cancel again, and the nulled
     * player turns later player calls into no-ops.
     */
    override fun onCancel(dialog: DialogInterface?) {
        release()
    }

    fun release() {
        player?.with()?.release()
        handler.removeCallbacksAndMessages(null)
        mVibrator?.cancel()
        inAnimator?.cancel()
        outAnimator?.cancel()
        // Detaches only the observer this dialog added; other observers of videoLd stay
        // registered.
        videoObserver?.let { callingViewModel?.videoLd?.removeObserver(it) }
        player = null
    }

}
