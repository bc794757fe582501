/*
 * Shows a full-screen, top-anchored reminder of an incoming voice call from an AI role. While it
 * is up, a looping online ringtone plays and the device vibrates as the panel slides down. Hanging
 * up plays a short hang-up sound, switches to a recall panel and arms a 3 second timer that slides
 * the panel back up. Connect and recall either send non-members to the member page or, for
 * members, slide out with needGoVoice set. The buttons, gesture layout and timers all leave
 * through initOutAnim, and dismiss calls release and passes isRejectToClose to dismissCallBack.
 */
package com.ixbevia.coslove.mvp.voicecall

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.databinding.DialogVoiceCallRemindBinding
import com.ixbevia.coslove.manager.GoMemberPageHelper
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.VoiceCallTriggerRemindManager
import com.ixbevia.coslove.manager.report.ReportManager
import com.ixbevia.coslove.mvp.chat.ChatDetailActivity
import com.ixbevia.coslove.player.SimpleCosPlayer
import com.ixbevia.coslove.utils.ImageUtil
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.UIUtil
import com.ixbevia.coslove.utils.UIUtils
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.getDp2px
import com.ixbevia.coslove.utils.kt.asOnline
import com.ixbevia.coslove.utils.kt.currentActivity
import com.ixbevia.coslove.widget.CallRemindDialogRootLayout
import com.ixbevia.coslove.widget.dialog.BaseDialog
import com.teltevia.glidedslib.loadImage

/**
 * 语音来电提醒弹窗
 */
class AIVoiceRemindDialog(
    context: Context,
    internal var role: String,
    private val nickname: String?,
    private val avatarUrl: String?,
    themeStyle: Int = R.style.dialog_privacy,
    private val fromPage: String? = null,
    private val dismissCallBack: (Boolean) -> Unit,
) : BaseDialog(context, themeStyle) {

    /**
     * Stays null until getView inflates the layout, and every later step runs inside binding?.let,
     * so those steps do nothing without a view.
     */
    private var binding: DialogVoiceCallRemindBinding? = null
    /**
     * Runs on the main looper and holds only the auto-close timer; each post is preceded by
     * removeCallbacksAndMessages(null), so at most one close is pending.
     */
    private var handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Obtained in initData, started when the in-animation starts, and cancelled on hang-up and in
     * release.
     */
    private var mVibrator: Vibrator? = null
    private var inAnimator: ObjectAnimator? = null
    /**
     * Kept so initOutAnim can tell whether a slide-out is already running.
     */
    private var outAnimator: ObjectAnimator? = null

    // 是否为拒绝后关闭，关闭时回传给 dismissCallBack
    private var isRejectToClose: Boolean = true

    // 标志：重新获得焦点后是否需要重新开始自动关闭计时
    private var needResumeHandUp: Boolean = false

    /**
     * One player serves both the ringtone and the hang-up sound; release nulls it, so a later
     * with() call is skipped.
     */
    private var player: SimpleCosPlayer? = null

    override fun getPriority(): Int = 2

    override fun getView(parent: ViewGroup?): View {
        val mView = layoutInflater.inflate(R.layout.dialog_voice_call_remind, null)
        binding = DialogVoiceCallRemindBinding.bind(mView)
        return mView
    }

    /**
     * The window is styled before the init steps run, and sized to the full screen width and
     * height; the zero dim set here is changed in initView when the chat detail page is
     * underneath.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setDimAmount(0f)
        window?.setGravity(Gravity.TOP)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        this.window?.setLayout(UIUtils.getScreenWidth(context), UIUtils.getScreenHeight(context))
        this.window?.setWindowAnimations(R.style.dialogWindowAnimTopEnter)
        initView()
        initData()
        initListener()
    }

    private fun initView() {
        // Runs on every creation of the dialog, counting the show for this role and storing the
        // current time under the member id.
        VoiceCallTriggerRemindManager.increaseRemindShowCount(role)
        KvModel.lastVoiceCallTriggerTime.set(
            UserManager.getInstance().memberId,
            System.currentTimeMillis()
        )
        binding?.let {
            // 如果在聊天详情页，背景变暗，否则不变暗
            if (it.currentActivity() is ChatDetailActivity){
                LogUtils.i("当前是聊天详情页")
                window?.setDimAmount(0.3f)
            } else{
                LogUtils.i("当前不是聊天详情页")
                window?.setDimAmount(0f)
            }
            ImageUtil.showCircleImageWithBorder(
                context,
                avatarUrl,
                R.drawable.ic_def_ava_girl,
                it.ivAvatar,
                1,
            )
            it.tvName.text = nickname.orEmpty()
            // The same avatarUrl fills both the round avatar and the background image, the latter
            // with the closure's load options.
            it.ivBg.loadImage(avatarUrl, AIVoiceRemindDialogInitViewClosure1x1)
        }
        // The dialog always starts in the ringing state.
        switchUI(0)
        ReportManager.reportEvent(
            "page_view",
            "obj_id" to "voicecall_popup_uv",
            "obj_type" to "chat",
        )
    }

    private fun initData() {
        // The service may come back null, and every use goes through ?. for that reason.
        mVibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        needResumeHandUp = false
        binding?.let {
            initInAnim(it.clRoot)
        }

        player = SimpleCosPlayer.create(context)
        // Loops until the hang-up sound replaces it or release frees the player.
        player?.with()?.isLoopWhenCompletion(true)?.playMusicByUrl(
            "music_call_phone.mp3".asOnline()
        )
    }

    private fun initListener() {
        // 监听点击事件和上滑手势等
        binding?.let {
            // Regaining window focus, for example on returning from the member page, restarts the
            // auto-close timer only when needResumeHandUp was set by recall.
            it.root.viewTreeObserver.addOnWindowFocusChangeListener { hasFocus ->
                if (hasFocus) {
                    KLog.i("ChatPrivate", "获取了焦点")
                    doForResumeHandUp()
                }
            }
            it.ivHangUp.clickWithTrigger {
                ReportManager.reportEvent(
                    "click",
                    "obj_id" to "voice_call_operation",
                    "obj_type" to "chat",
                    "operation_type" to "hang_up"
                )
                doForClickHandUp()
                // The panel switches to the recall state after the hang-up work, so the calling
                // buttons are hidden and hang-up can't be pressed twice.
                switchUI(1)
            }
            it.ivConnect.clickWithTrigger {
                ReportManager.reportEvent(
                    "click",
                    "obj_id" to "voice_call_operation",
                    "obj_type" to "chat",
                    "operation_type" to "answer"
                )
                doForClickPickUP()
            }
            it.tvReCall.clickWithTrigger {
                ReportManager.reportEvent(
                    "click",
                    "obj_id" to "voice_call_operation",
                    "obj_type" to "chat",
                    "operation_type" to "answer"
                )
                doForClickReCall()
            }
            // A fling up or a click on the gesture layout slides out without needGoVoice; this
            // layout is made visible in doForClickHandUp.
            it.vGesture.setListener(object :
                    CallRemindDialogRootLayout.OnFlingUpListener {
                    override fun onFlingUp() {
                        initOutAnim(it.clRoot)
                    }

                    override fun onClick() {
                        initOutAnim(it.clRoot)
                    }

                })
        }
    }

    private fun doForClickHandUp() {
        // 挂断，播放挂断音效1秒后停止，3秒后自动关闭
        binding?.let {
            VoiceCallTriggerRemindManager.increaseRejectCount()
            // The player is switched to non-looping and stopped after 1 s; that stop is posted on
            // the root view, not on handler, so clearing handler does not drop it.
            player?.with()?.isLoopWhenCompletion(false)?.playMusicByUrl(
                "music_call_hang_up2.mp3".asOnline()
            )
            it.root.postDelayed({
                player?.with()?.stopMusic()
            }, 1000)
            mVibrator?.cancel()
            it.vGesture.isVisible = true

            // Example: hang-up at t=0 posts the close for t=3000 ms, when the panel slides out
            // with needGoVoice false and isRejectToClose still true.
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({
                initOutAnim(it.clRoot)
            }, 3000)
        }
    }

    private fun doForResumeHandUp() {
        binding?.let {
            // The flag is one-shot, cleared here so later focus changes don't restart the timer.
            if (needResumeHandUp) {
                needResumeHandUp = false
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed({
                    initOutAnim(it.clRoot)
                }, 3000)
            }

        }
    }

    private fun doForClickPickUP() {
        // 接听，跳转会员页或者进入语音通话
        binding?.let {
            // The reject count is reset on every answer, before the membership check.
            VoiceCallTriggerRemindManager.resetRejectCount()
            // A non-member only gets the member page: the dialog stays open, the ringtone keeps
            // playing and no timer is armed.
            if (!UserManager.getInstance().isMember()) {
                LogUtils.i("doForClickPickUP去开通会员")
                GoMemberPageHelper.goForOpenMember("voice_call", this.role)
            } else {
                LogUtils.i("doForClickPickUP已经开通会员，继续")
                // Cleared before the slide-out so dismissCallBack receives false.
                isRejectToClose = false
                initOutAnim(it.clRoot, true)
            }
        }
    }

    private fun doForClickReCall() {
        // 再次通话，跳转会员页或者进入语音通话
        binding?.let {
            VoiceCallTriggerRemindManager.resetRejectCount()
            // The pending close is cancelled first so the dialog doesn't slide away while the
            // member page is open; needResumeHandUp re-arms it once focus returns.
            handler.removeCallbacksAndMessages(null)
            if (!UserManager.getInstance().isMember()) {
                LogUtils.i("doForClickReCall去开通会员")
                GoMemberPageHelper.goForOpenMember("voice_call", role)
                needResumeHandUp = true
            } else {
                LogUtils.i("doForClickReCall已经开通会员，继续")

                // ivHangUp pulses 1.0 to 0.9 to 1.0 over 500 ms; only when the pulse ends does the
                // dialog slide out with needGoVoice true.
                val pvh1: PropertyValuesHolder =
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 0.9f, 1.0f)
                val pvh2: PropertyValuesHolder =
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 0.9f, 1.0f)
                val animator: ObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(
                    it.ivHangUp, pvh1, pvh2
                )
                animator.duration = 500
                animator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(p0: Animator) {}

                    override fun onAnimationEnd(p0: Animator) {
                        isRejectToClose = false
                        initOutAnim(it.clRoot, true)
                    }

                    override fun onAnimationCancel(p0: Animator) {}

                    override fun onAnimationRepeat(p0: Animator) {}

                })
                animator.start()

            }
        }
    }

    /**
     * Tag 0 shows the ringing panel and any other value shows the recall panel; the panel height
     * is changed through its existing layoutParams.
     */
    private fun switchUI(tag: Int = 0) {
        binding?.let {
            if (tag == 0) {
                // 响铃状态（默认）
                it.clPanel.layoutParams.height = UIUtil.getDimenBySW(105).toInt()
                it.clCallingPanel.isVisible = true
                it.clRefusePanel.isVisible = false
            } else {
                // 挂断后，显示再次通话
                it.clPanel.layoutParams.height = UIUtil.getDimenBySW(79).toInt()
                it.clCallingPanel.isVisible = false
                it.clRefusePanel.isVisible = true
            }
        }
    }

    private fun initInAnim(view: View) {
        // clRoot moves from 116 dp above its place down to 0 over 500 ms.
        inAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, getDp2px(-116f), 0f)
        inAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
                // The pattern alternates off and on durations in milliseconds, and repeat index 0
                // replays the whole pattern until cancel is called.
                mVibrator?.vibrate(longArrayOf(100, 2000, 1000, 2000, 1000), 0)
            }

            override fun onAnimationEnd(p0: Animator) {
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }

        })
        inAnimator?.setDuration(500)
        inAnimator?.start()
    }

    private fun initOutAnim(view: View, needGoVoice: Boolean = false) {
        // A second call during a slide-out is ignored. Example: recall starts a slide-out with
        // needGoVoice true, and a fling during those 500 ms does not replace it.
        if (outAnimator?.isRunning == true) {
            return
        }
        // This is the reverse of the in-animation; the listener receives needGoVoice and this
        // dialog.
        outAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, getDp2px(-116f))
        outAnimator?.addListener(AIVoiceRemindDialogInitOutAnimLambdaInlinedAddListenerDefaultClosure17x1(needGoVoice, this))
        outAnimator?.setDuration(500)
        outAnimator?.start()
    }

    override fun show() {
        // The flag is set before super.show, so the manager sees the dialog as showing from this
        // point on.
        VoiceCallTriggerRemindManager.isRemindDialogShowing = true
        super.show()
    }

    /**
     * release runs first so the ringtone, vibration and timer stop before the callback learns
     * whether the dialog closed after a reject.
     */
    override fun dismiss() {
        release()
        dismissCallBack.invoke(isRejectToClose)
        super.dismiss()
    }

    /**
     * The back key is ignored, so together with setCancelable(false) it can't close the dialog.
     */
    override fun onBackPressed() {

    }

    /**
     * This can run twice, once directly and once from dismiss; nulling the player makes the second
     * run skip it, while the other steps just repeat.
     */
    fun release() {
        VoiceCallTriggerRemindManager.isRemindDialogShowing = false
        player?.with()?.release()
        player = null
        handler.removeCallbacksAndMessages(null)
        mVibrator?.cancel()
        inAnimator?.cancel()
        outAnimator?.cancel()
    }
}
