/*
 * Press-and-hold voice recorder overlay for the chat screen: another view forwards touch events to
 * onTouch, and a press held for 800 ms vibrates and runs a 300 ms animation whose end starts
 * AudioRecordManager, a one-second Timer and the wave strip. Sliding above this view's top edge
 * switches to a cancel look, and releasing either discards the take or stops the recorder and
 * reports to the registered CallBack. Progress lives in isStart, mCurrentState and recordLength,
 * while three main-thread Handlers drive the delayed start, the wave views and the scroll. Each
 * way out repeats one teardown: stop recorder, timer and handlers, set alpha to 0 and return to
 * STATE_NORMAL.
 */
package com.ixbevia.coslove.mvp.live.chatworld.view

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity

import com.ixbevia.coslove.R
import com.ixbevia.coslove.manager.AudioRecordManager
import com.ixbevia.coslove.permissions.PermissionListener
import com.ixbevia.coslove.permissions.requestPermission
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.currentActivity
import com.ixbevia.coslove.utils.kt.parseColor
import com.ixbevia.coslove.utils.kt.setMarginBottom
import com.ixbevia.coslove.utils.threadpool.CosThreadExecutor
import com.teltevia.autoxmlib.dsl.ShapeBuilder
import com.teltevia.glidedslib.loadImage
import com.hjq.toast.ToastUtils
import com.opensource.svgaplayer.SVGAImageView
import java.util.Timer
import java.util.TimerTask

class FeaturesVoiceView : RelativeLayout {

    /**
     * Becomes true only when the start animation ends and the recorder has been started; onTouch
     * and the timer task check it to tell a running take from a press that never got that far.
     */
    private var isStart = false
    /**
     * Guards the cancel-button scale animation so that repeated state flips while the finger moves
     * do not stack animators.
     */
    private var isAnimRunning = false
    private var animator: ObjectAnimator? = null

    /**
     * Keeps the scroll loop from being posted twice; stopProgressAnim clears it.
     */
    private var isStartTranslation: Boolean = false

    /**
     * Hold time in ms before a press counts as a long press, and also the release threshold in
     * onTouch.
     */
    private var intervalClickTime = 800
    private var lastClickTime = 0L


    /**
     * Whole seconds recorded, advanced once per timer tick and reset to 0 by stopRecordTimer.
     */
    var recordLength = 0
    private var recordTimer: Timer? = null

    private var mCurrentState = STATE_NORMAL

    // 取消录音提示
    private var title: TextView? = null

    // 取消录音
    private var btnCancel: ImageView? = null

    // 录音时间
    private var tvTime: TextView? = null

    // 整个聊天语音录音控件的容器
    private var recordLayout: RelativeLayout? = null

    private var progressLayout: LinearLayout? = null

    private var scrollView: HorizontalScrollView? = null

    private var progressBar: ProgressBar? = null

    // 震动
    private var mVibrator: Vibrator? = null

    /**
     * Posts addSvgaRunnable, which appends wave views to progressLayout.
     */
    internal var addSvgaHandler = Handler(Looper.getMainLooper())

    /**
     * Drives translationRunnable, which scrolls the wave strip.
     */
    private var translationHandler = Handler(Looper.getMainLooper())

    /**
     * Holds the delayed long-press start posted on ACTION_DOWN, so a short press can remove it
     * before recording begins.
     */
    private val longClickHandler = Handler(Looper.getMainLooper())

    private var isActionUp = false

    /**
     * Set at each ACTION_DOWN and cleared once permission is found or the permission request
     * reports back, either granted or denied; ACTION_UP reads it to discard a take started while a
     * dialog was pending.
     */
    private var isShowingPermissionDialog = false


    companion object {

        const val TAG = "FeaturesVoiceView"

        // 最小录音限制(ms)
        var MIN_RECORD_LENGTH_MS: Long = 1000

        // 最大录音限制(ms)
        var MAX_RECORD_LENGTH_MS: Long = 60000

        // 当前状态 正在录音
        const val STATE_RECORDING = 2

        // 当前状态 取消录音
        const val STATE_CANCEL = 3

        // 当前状态 正常录音
        const val STATE_NORMAL = 1

    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Inflates the layout into this view itself, so the findViewById calls below resolve its
        // children.
        LayoutInflater.from(context).inflate(
            R.layout.layout_live_voice_record_view, this, true
        )
        title = findViewById(R.id.title)
        tvTime = findViewById(R.id.tvTime)
        btnCancel = findViewById(R.id.btnCancel)
        recordLayout = findViewById(R.id.recordLayout)
        progressLayout = findViewById(R.id.progressLayout)
        scrollView = findViewById(R.id.scrollView)
        progressBar = findViewById(R.id.progressBar)
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.FeaturesVoiceView)

            // Style index 0 is read as a dimension; a value of 0 keeps the layout's own bottom
            // margin.
            val bottomMargin = a.getDimension(0, 0f)
            if (bottomMargin != 0f) {
                recordLayout?.setMarginBottom(bottomMargin.toInt())
            }

            a.recycle()
        }

        // 震动器
        mVibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?

        btnCancel?.setOnClickListener {
            // Tapping the cancel button throws the take away: the recorder is stopped with no
            // callback and the view is hidden and reset.
            AudioRecordManager.getInstance().stopRecord()
            stopRecordTimer()
            stopProgressAnim()
            addSvgaHandler.removeCallbacksAndMessages(null)
            translationHandler.removeCallbacksAndMessages(null)
            longClickHandler.removeCallbacksAndMessages(null)
            this.alpha = 0f
            changeState(STATE_NORMAL)
        }
    }

    fun setCallBack(callBack: CallBack?) {
        mCallBack = callBack
    }

    private fun startProgressAnim() {
        progressLayout?.removeAllViews()
        // Wave views are rebuilt from an empty strip on each start.
        addSvgaHandler.post(addSvgaRunnable)
    }

    private fun stopProgressAnim() {
        // Resets the scroll offset and the once-only flag so the next take can start scrolling
        // again.
        tranX = 0
        isStartTranslation = false
        progressLayout?.removeAllViews()
        addSvgaHandler.removeCallbacksAndMessages(null)
        translationHandler.removeCallbacksAndMessages(null)
    }

    val addSvgaRunnable = object : Runnable {
        override fun run() {
            //view建设
            if ((progressLayout?.childCount ?: 0) > 1) {
                progressLayout?.addView(createSvga(false))

                addSvgaHandler.postDelayed(this, 2000L)
            } else {
                progressLayout?.addView(createSvga())
            }
            // Scrolling starts once the strip holds two or more waves; startTranslation ignores
            // later calls.
            if ((progressLayout?.childCount ?: 0) > 1) {
                startTranslation()
            }

        }
    }

    private fun startTranslation() {
        if (isStartTranslation) {
            return
        }
        isStartTranslation = true
        // The first scroll step waits 1 s, then translationRunnable keeps posting itself.
        translationHandler.postDelayed(translationRunnable, 1000)
    }

    private var tranX = 0
    private val movePx = 2
    private val translationRunnable = object : Runnable {
        override fun run() {
            // Moves 2 px every 40 ms, about 50 px per second, until stopProgressAnim removes the
            // callbacks.
            tranX += movePx
            scrollView?.scrollTo(tranX, 0)
            translationHandler.postDelayed(this, 40)
        }
    }


    private fun createSvga(play: Boolean = true): SVGAImageView {
        return SVGAImageView(context).also {
            // Each wave is 210 x 44 dp, plays its animation once, and is loaded from the app
            // assets.
            val width = 210.dp2px
            val height = 44.dp2px
            val params = LinearLayout.LayoutParams(width, height)
            it.layoutParams = params
            it.loops = 1
            // The play flag and the new view go to FeaturesVoiceViewCreateSvgaClosure along with
            // the load request.
            loadImage(context, "file:///android_asset/recordWave.svga", FeaturesVoiceViewCreateSvgaClosure(play, it, this))
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Touches delivered to this layout are reported as not consumed, so gestures reach the
        // recording logic through the public onTouch.
        return false
    }

    var mCallBack: CallBack? = null

    fun interface CallBack {
        fun callback(filePath: String?, voiceLength: Int)
    }

    /**
     * Returns true to keep receiving the gesture; returns false for any action other than down,
     * move, up and cancel, after discarding the take.
     */
    fun onTouch(event: MotionEvent?): Boolean {
        if (event == null) {
            return true
        }

        val action = event.action
        val x = event.x.toInt()
        val y = event.y.toInt()

        when (action) {
            MotionEvent.ACTION_DOWN -> {

                isShowingPermissionDialog = true
                // Without RECORD_AUDIO the press only asks for the permission and nothing is
                // scheduled; the user must press again after granting it.
                if (hasPermission()) {
                    isShowingPermissionDialog = false
                    // 如果正在录音, 就不执行
                    if (AudioRecordManager.getInstance().isRecording()) {
                        return true
                    }
                    // The press start time is kept so ACTION_UP can measure how long the finger
                    // was down.
                    lastClickTime = System.currentTimeMillis()
                    longClickHandler.removeCallbacksAndMessages(null)
                    // After 800 ms of holding, the phone vibrates for 100 ms and the start
                    // animation runs; an earlier release removes this callback.
                    longClickHandler.postDelayed({
                        mVibrator?.vibrate(100)
                        startRecordAnim()
                    }, intervalClickTime.toLong())
                } else {
                    val currentActivity = currentActivity()
                    // The permission request needs a FragmentActivity; with any other current
                    // activity no request is made.
                    if (currentActivity is FragmentActivity) {
                        currentActivity.requestPermission(
                            "聊天录音",
                            arrayOf(Manifest.permission.RECORD_AUDIO),
                            object : PermissionListener {
                                override fun permissionGranted() {
                                    isShowingPermissionDialog = false
                                }

                                override fun permissionDenied() {
                                    isShowingPermissionDialog = false
                                }
                            }
                        )
                    }
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // Moves count only after recording has started; the pending long press is dropped
                // here as well.
                if (isStart) {
                    longClickHandler.removeCallbacksAndMessages(null)
                    // y is relative to this view, so a negative value means the finger is above
                    // its top edge.
                    if (y < 0) {
                        // 向上移动取消录音
                        changeState(STATE_CANCEL)
                    } else {
                        // 显示为录音状态
                        changeState(STATE_RECORDING)
                    }
                }
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                isActionUp = true
                animator?.cancel()
                // Worked case: held 2.5 s, the long press fires at 0.8 s, recording starts at 1.1
                // s, and the first tick at 2.1 s makes recordLength 1, so release takes
                // finishRecordIng, which sends the take because 1 reaches the 1 s minimum.
                if ((System.currentTimeMillis() - lastClickTime) > intervalClickTime) {
                    // 如果isStart为false表示在弹出授权还没有点“允许”按钮
                    if (!isStart) {
                        // 或者松开时还正在弹框提示权限（如果申请权限弹框回调先回来则isShowingPermissionDialog=false）
                        stopRecordTimer()
                        stopProgressAnim()
                        addSvgaHandler.removeCallbacksAndMessages(null)
                        translationHandler.removeCallbacksAndMessages(null)
                        longClickHandler.removeCallbacksAndMessages(null)
                        this.alpha = 0f
                        changeState(STATE_NORMAL)
                    } else if (isShowingPermissionDialog) {
                        AudioRecordManager.getInstance().stopRecord()
                        stopRecordTimer()
                        stopProgressAnim()
                        addSvgaHandler.removeCallbacksAndMessages(null)
                        translationHandler.removeCallbacksAndMessages(null)
                        longClickHandler.removeCallbacksAndMessages(null)
                        this.alpha = 0f
                        changeState(STATE_NORMAL)
                    } else {
                        finishRecordIng()
                    }
                } else {
                    // 点击时间太短
                    stopProgressAnim()
                    stopRecordTimer()
                    addSvgaHandler.removeCallbacksAndMessages(null)
                    translationHandler.removeCallbacksAndMessages(null)
                    longClickHandler.removeCallbacksAndMessages(null)
                    this.alpha = 0f
                    changeState(STATE_NORMAL)
                }
            }
            else -> {
                // 取消掉这次录音
                AudioRecordManager.getInstance().stopRecord()
                stopRecordTimer()
                stopProgressAnim()
                addSvgaHandler.removeCallbacksAndMessages(null)
                translationHandler.removeCallbacksAndMessages(null)
                longClickHandler.removeCallbacksAndMessages(null)
                this.alpha = 0f
                changeState(STATE_NORMAL)
                return false
            }
        }
        return true
    }

    private fun startRecordAnim() {
        this.alpha = 1f
        animator?.cancel()
        animator?.removeAllListeners()
        // Scale runs from 1 to 1, so nothing visibly changes; the 300 ms run serves as a delay
        // before recording starts in onAnimationEnd.
        animator = ObjectAnimator.ofFloat(recordLayout, View.SCALE_X, 1f, 1f).also {
            it.duration = 300
            it.start()
            it.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Order in the end callback: wave strip, recorder, isStart flag, recording
                    // look, then the one-second timer.
                    startProgressAnim()
                    AudioRecordManager.getInstance().startRecord()
                    isStart = true
                    changeState(STATE_RECORDING)
                    startRecordTimer()
                    progressBar?.visibility = View.GONE
                }
            })
        }

    }

    private fun finishRecordIng() {
        // Releasing in the cancel state discards the take and leaves early, skipping the shared
        // reset below.
        if (mCurrentState == STATE_CANCEL) {
            AudioRecordManager.getInstance().stopRecord()
            stopRecordTimer()
            stopProgressAnim()
            addSvgaHandler.removeCallbacksAndMessages(null)
            translationHandler.removeCallbacksAndMessages(null)
            longClickHandler.removeCallbacksAndMessages(null)
            this.alpha = 0f
            changeState(STATE_NORMAL)
            return
        } else if (isStart && recordLength >= MIN_RECORD_LENGTH_MS / 1000) {
            AudioRecordManager.getInstance().stopRecord(object : AudioRecordManager.CallBack {
                override fun callBack(filePath: String?, voiceLength: Long) {
                    mCallBack?.callback(filePath, recordLength)
                }
            })
        } else {
            ToastUtils.show("说话时间太短了")
            AudioRecordManager.getInstance().stopRecord()
            stopRecordTimer()
            stopProgressAnim()
            addSvgaHandler.removeCallbacksAndMessages(null)
            translationHandler.removeCallbacksAndMessages(null)
            longClickHandler.removeCallbacksAndMessages(null)
            this.alpha = 0f
            changeState(STATE_NORMAL)
        }
        // Shared reset after either the send branch or the too-short branch.
        isStart = false
        AudioRecordManager.getInstance().stopRecord()
        stopRecordTimer()
        stopProgressAnim()
        addSvgaHandler.removeCallbacksAndMessages(null)
        translationHandler.removeCallbacksAndMessages(null)
        longClickHandler.removeCallbacksAndMessages(null)
        this.alpha = 0f
        changeState(STATE_NORMAL)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // 释放资源
        AudioRecordManager.getInstance().stopRecord()
        stopRecordTimer()
        stopProgressAnim()
        addSvgaHandler.removeCallbacksAndMessages(null)
        translationHandler.removeCallbacksAndMessages(null)
        longClickHandler.removeCallbacksAndMessages(null)
        this.alpha = 0f
        changeState(STATE_NORMAL)
        AudioRecordManager.getInstance().release()
    }

    private fun changeState(state: Int) {
        // A repeated state is ignored, so views and animations are updated only on a real change.
        if (mCurrentState != state) {
            mCurrentState = state
            when (state) {
                STATE_NORMAL -> {
                    // 整个录音View处于完全未显示状态
                    progressBar?.visibility = View.VISIBLE
                    title?.text = "松手发送，上划取消"
                    title?.setTextColor("#ff666666".parseColor())
                    recordLayout?.background = ShapeBuilder().solid("#5250F7").corner(44F.dp2px).build()
                    btnCancel?.setImageResource(R.drawable.ic_live_chat_record_close)
                    tvTime?.text = "0'' "
                    progressLayout?.removeAllViews()
                    stopRecordTimer()
                    AudioRecordManager.getInstance().release()
                }
                STATE_CANCEL -> {
                    // 整个录音View中的 取消文案显示状态
                    title?.text = "松手取消"
                    title?.setTextColor("#F72E5B".parseColor())
                    recordLayout?.background = ShapeBuilder().solid("#F72E5B").corner(44F.dp2px).build()
                    btnCancel?.setImageResource(R.drawable.ic_live_chat_record_close_red)
                    // Enlarges the cancel button from 1.0 to 1.2 over 200 ms to signal that
                    // releasing will discard the take.
                    if (!isAnimRunning) {
                        val scaleXValuesHolder = PropertyValuesHolder.ofFloat(SCALE_X, 1.0f, 1.2f)
                        val scaleYValuesHolder = PropertyValuesHolder.ofFloat(SCALE_Y, 1.0f, 1.2f)
                        isAnimRunning = true
                        ObjectAnimator.ofPropertyValuesHolder(btnCancel, scaleXValuesHolder, scaleYValuesHolder).setDuration(200).apply {
                            addListener(object : Animator.AnimatorListener {

                                override fun onAnimationStart(animator: Animator) {

                                }

                                override fun onAnimationEnd(animator: Animator) {
                                    isAnimRunning = false
                                }

                                override fun onAnimationCancel(animator: Animator) {

                                }

                                override fun onAnimationRepeat(animator: Animator) {

                                }
                            })
                        }.start()
                    }
                }
                STATE_RECORDING -> {
                    title?.text = "松手发送，上划取消"
                    title?.setTextColor("#ff666666".parseColor())
                    recordLayout?.background = ShapeBuilder().solid("#5250F7").corner(44F.dp2px).build()
                    // Shrinks the button back only when it was enlarged and no scale animation is
                    // running; the normal icon is restored when this animation ends.
                    if (btnCancel?.scaleX != 1f && !isAnimRunning) {
                        isAnimRunning = true
                        val scaleXValuesHolder = PropertyValuesHolder.ofFloat(SCALE_X, 1.2f, 1.0f)
                        val scaleYValuesHolder = PropertyValuesHolder.ofFloat(SCALE_Y, 1.2f, 1.0f)
                        ObjectAnimator.ofPropertyValuesHolder(btnCancel, scaleXValuesHolder, scaleYValuesHolder).setDuration(200).apply {
                            addListener(object : Animator.AnimatorListener {

                                override fun onAnimationStart(animator: Animator) {

                                }

                                override fun onAnimationEnd(animator: Animator) {
                                    btnCancel?.setImageResource(R.drawable.ic_live_chat_record_close)
                                    isAnimRunning = false
                                }

                                override fun onAnimationCancel(animator: Animator) {

                                }

                                override fun onAnimationRepeat(animator: Animator) {

                                }
                            })
                        }.start()
                    }
                }
            }
        }
    }

    inner class RecordTimerTask : TimerTask() {
        /**
         * Timer threads cannot touch views, so each tick is posted to the UI thread and ignored
         * once isStart is false.
         */
        override fun run() {
            CosThreadExecutor.runOnUiThread {
                if (!isStart) {
                    return@runOnUiThread
                }
                recordLength += 1
                val value = String.format("%ds'", recordLength)
                tvTime?.text = value
                // Past the 60 s limit, recording is stopped with
                // FeaturesVoiceViewRecordTimerTaskRunClosure1x1 as the callback and the view is
                // reset.
                if (recordLength > MAX_RECORD_LENGTH_MS / 1000) {
                    AudioRecordManager.getInstance().stopRecord(FeaturesVoiceViewRecordTimerTaskRunClosure1x1(this@FeaturesVoiceView))
                    isStart = false
                    AudioRecordManager.getInstance().stopRecord()
                    stopRecordTimer()
                    stopProgressAnim()
                    addSvgaHandler.removeCallbacksAndMessages(null)
                    translationHandler.removeCallbacksAndMessages(null)
                    longClickHandler.removeCallbacksAndMessages(null)
                    this@FeaturesVoiceView.alpha = 0f
                    changeState(STATE_NORMAL)
                }
            }
        }
    }

    private fun startRecordTimer() {
        // A Timer cannot be reused after cancel, so each take gets a new one.
        recordTimer = Timer().also {
            // The first tick runs after 1000 ms and then every 1000 ms, so the counter counts
            // whole seconds recorded and a press shorter than a second stays at 0.
            it.schedule(RecordTimerTask(), 1000, 1000)
        }
        // Shows the current count, normally 0 after the last stopRecordTimer, before the first
        // tick.
        val value = String.format("%ds''", recordLength)
        tvTime?.text = value
    }

    private fun stopRecordTimer() {
        // Cancels future ticks and zeroes the counter, so every stop path also resets the
        // displayed length basis.
        recordTimer?.cancel()
        recordLength = 0
    }

    /**
     * 是否拥有录音权限
     */
    private fun hasPermission(): Boolean {
        // Runtime check of RECORD_AUDIO against the view's context.
        return ActivityCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
    }

}
