/*
 * Implements a hold-to-talk voice button: touches on the inflated layout drive a small state
 * machine (normal, prepare, recording) that starts and stops the shared AudioRecordManager
 * singleton. A press must last intervalClickTime (800 ms) to reach the prepare state, and another
 * 500 ms before recording starts. A java.util.Timer then counts whole seconds into recordLength on
 * the main thread. Releasing, cancelling or dragging away ends the take through finishRecordIng,
 * which either hands the file path and second count to the registered CallBack or discards it, and
 * the timer itself stops the take once the maximum length is passed.
 */
package com.ixbevia.coslove.mvp.live.chatworld.view

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import com.ixbevia.coslove.R
import com.ixbevia.coslove.databinding.ViewChatInputVoiceBinding
import com.ixbevia.coslove.manager.AudioRecordManager
import com.ixbevia.coslove.permissions.PermissionListener
import com.ixbevia.coslove.permissions.requestPermission
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.currentActivity
import com.ixbevia.coslove.widget.dialog.ToastTooShortDialog
import com.hjq.permissions.XXPermissions
import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs

/**
 * The view is its own touch listener for the inflated root; the host must call setCallBack to
 * receive finished recordings.
 */
class ChatVoiceInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs), View.OnTouchListener {
    interface CallBack {
        /**
         * voiceLength is the whole-second count kept by this view, not the recorder's millisecond
         * length.
         */
        fun callback(filePath: String?, voiceLength: Int)
    }

    private var binding: ViewChatInputVoiceBinding? = null
    /**
     * Holds one of the STATE_ constants; changeState compares against it, so asking for the
     * current state again does nothing.
     */
    private var mCurrentState = STATE_NORMAL
    /**
     * Two main-thread handlers: longClickHandler holds the delayed prepare step, while handler
     * holds the start-recording step and the timer's UI updates, so each can be cleared on its
     * own.
     */
    private val longClickHandler: Handler = Handler(Looper.getMainLooper())
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Set to 800 in init and used twice: as the long-press delay and as the fast-click window on
     * release.
     */
    private var intervalClickTime: Int = 0

    private var toastTooShortDialog: ToastTooShortDialog? = null
    /**
     * True only between a successful startRecord and the end of the take; ACTION_MOVE, ACTION_UP
     * and the timer task behave differently while it is false.
     */
    private var isStart = false
    private var recordTimer: Timer? = null
    /**
     * Seconds elapsed, incremented once per timer tick and reset to 0 by stopRecordTimer.
     */
    internal var recordLength = 0
    /**
     * Touch position at ACTION_DOWN; ACTION_MOVE compares against it to detect a drag of more than
     * 100 px.
     */
    private var lastX = 0
    private var lastY = 0

    /**
     * 最后点击时间
     */
    private var lastClickTime: Long = 0

    /**
     * up事件是否触发
     */
    private var isActionUp = false

    /**
     * 是否正在申请权限
     */
    private var isShowingPermissionDialog = false
    internal var mCallBack: CallBack? = null

    init {
        // Inflated without a parent, so the layout root's own layout params are dropped and
        // replaced by the MATCH_PARENT ones passed to addView.
        val mView = LayoutInflater.from(context).inflate(R.layout.view_chat_input_voice, null)
        binding = ViewChatInputVoiceBinding.bind(mView)
        addView(mView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

        binding?.root?.setOnTouchListener(this)
        intervalClickTime = 800
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event == null) return true

        val action = event.action
        val x = event.x.toInt()
        val y = event.y.toInt()

        when (action) {
            MotionEvent.ACTION_DOWN -> {
                isActionUp = false
                lastX = x
                lastY = y

                // Set before the check and cleared at once if permission is already granted;
                // otherwise it stays true until a listener method runs, and while it is true any
                // move or up stops the recorder and resets the view.
                isShowingPermissionDialog = true
                val hasAudio = XXPermissions.isGranted(context, Manifest.permission.RECORD_AUDIO)
                if (hasAudio) {
                    isShowingPermissionDialog = false

                    // A new press while the singleton is still recording is consumed without
                    // scheduling anything.
                    if (AudioRecordManager.getInstance().isRecording()) {
                        LogUtils.i("正在录制中，不重复录制")
                        return true
                    }

                    // Press time used on release: with the 800 ms interval, letting go 500 ms
                    // after this counts as a fast click and cancels both pending steps.
                    lastClickTime = System.currentTimeMillis()
                    longClickHandler.removeCallbacksAndMessages(null)
                    // Two-stage delay: after 800 ms the view shows the prepare state, and 500 ms
                    // later recording starts only if permission is still granted and the finger is
                    // still down. A release at 1000 ms therefore resets the view, and the queued
                    // start then finds isActionUp true and does nothing.
                    longClickHandler.postDelayed({
                        changeState(STATE_PREPARE)
                        handler.removeCallbacksAndMessages(null)
                        handler.postDelayed({
                            if (ActivityCompat.checkSelfPermission(
                                    context,
                                    Manifest.permission.RECORD_AUDIO
                                ) == PackageManager.PERMISSION_GRANTED && !isActionUp
                            ) {
                                AudioRecordManager.getInstance().startRecord()
                                isStart = true
                                changeState(STATE_RECORDING)

                                startRecordTimer()
                            }
                        }, 500)
                    }, intervalClickTime.toLong())
                } else {
                    // Permission can only be requested through a FragmentActivity; this press
                    // never records, so the user has to press again after granting.
                    val activity = currentActivity()
                    if (activity is FragmentActivity) {
                        activity.requestPermission(
                            "聊天录音",
                            arrayOf(Manifest.permission.RECORD_AUDIO), object : PermissionListener {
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

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isActionUp = true
                val isFastClick: Boolean =
                    System.currentTimeMillis() - lastClickTime <= intervalClickTime
                if (isFastClick) {
                    longClickHandler.removeCallbacksAndMessages(null)
                    handler.removeCallbacksAndMessages(null)
                    return true
                }
                // Covers a release after the prepare step but before recording began, between 800
                // and 1300 ms after the press.
                if (!isStart) {
                    //录音还没开始，显示录音长按提示
                    stopRecordTimer()
                    changeState(STATE_NORMAL)
                    return true
                }
                if (isShowingPermissionDialog) {
                    //正在申请录音权限，取消录制，恢复状态
                    AudioRecordManager.getInstance().stopRecord()
                    stopRecordTimer()
                    changeState(STATE_NORMAL)
                    return true
                }

                // Passes the release y so that letting go above the view's top edge (negative y)
                // discards the take.
                finishRecordIng(y)
            }

            MotionEvent.ACTION_MOVE -> {
                if (!isStart) {
                    return true
                }
                if (isShowingPermissionDialog) {
                    //正在申请录音权限，取消录制，恢复状态
                    AudioRecordManager.getInstance().stopRecord()
                    stopRecordTimer()
                    changeState(STATE_NORMAL)
                    return true
                }

                // Once recording has started, any move clears a still-pending prepare step.
                longClickHandler.removeCallbacksAndMessages(null)

                // Dragging above the view, or more than 100 px along either axis from the press
                // point, ends the take at once; only the above-the-view case discards it.
                if (y < 0 || abs(lastX - x) > 100 || abs(lastY - y) > 100) {
                    finishRecordIng(y)
                }
            }

            else -> {
                // Other actions, such as extra pointers, stop the recorder and reset the view, and
                // the method returns false so the event is not consumed.
                AudioRecordManager.getInstance().stopRecord()
                longClickHandler.removeCallbacksAndMessages(null)
                handler.removeCallbacksAndMessages(null)
                changeState(STATE_NORMAL)
                return false
            }
        }
        return true
    }

    /**
     * Ends a take in one of three ways: y below 0 stops without a callback; a started take of at
     * least MIN_RECORD_LENGTH_MS / 1000 seconds (1 with the default) is stopped and reported;
     * anything shorter shows the too-short dialog and stops silently. Every path resets the view
     * to normal.
     */
    private fun finishRecordIng(y: Int) {
        if (y < 0) {
            AudioRecordManager.getInstance().stopRecord()
        } else {
            if (this.isStart && (this.recordLength >= (MIN_RECORD_LENGTH_MS / 1000))) {
                AudioRecordManager.getInstance().stopRecord(object : AudioRecordManager.CallBack {
                    override fun callBack(filePath: String?, recordLengthMs: Long) {
                        // Reports the view's recordLength field, read when the manager calls back,
                        // instead of the manager's recordLengthMs.
                        mCallBack?.callback(filePath, this@ChatVoiceInputView.recordLength)
                    }
                })
            } else {
                // The dialog is created once, reused, and shown only when not already visible.
                if (toastTooShortDialog == null) {
                    toastTooShortDialog = ToastTooShortDialog(context, "说话时间太短了")
                }
                if (toastTooShortDialog?.isShowing == false) {
                    toastTooShortDialog?.show()
                }
                AudioRecordManager.getInstance().stopRecord()
            }
        }
        isStart = false
        stopRecordTimer()
        changeState(STATE_NORMAL)
    }

    /**
     * 修改状态
     *
     * @param state 需要改变的状态
     */
    private fun changeState(state: Int) {
        // Ignoring repeat requests keeps the prepare and recording animations from restarting.
        if (mCurrentState != state) {
            mCurrentState = state
            when (mCurrentState) {
                STATE_NORMAL -> {
                    binding?.llVoiceLongTouch?.visibility = View.VISIBLE;
                    binding?.llVoiceRecording?.visibility = View.GONE
                    // The format turns a second count into text, e.g. 0 gives 0s'.
                    binding?.tvVoiceLength?.text = String.format("%ds'", 0)
                }
                STATE_RECORDING -> {
                    binding?.llVoiceLongTouch?.visibility = View.GONE;
                    binding?.llVoiceRecording?.visibility = View.VISIBLE
                    binding?.progressBar?.visibility = View.GONE
                    binding?.vProgress?.visibility = View.VISIBLE
                    binding?.vProgress?.startAnimation()
                    binding?.tvVoiceLength?.visibility = View.VISIBLE
                }
                STATE_PREPARE -> {
                    binding?.llVoiceLongTouch?.visibility = View.GONE;
                    binding?.llVoiceRecording?.visibility = View.VISIBLE
                    binding?.progressBar?.visibility = View.VISIBLE
                    binding?.vProgress?.stopAllAnimation()
                    binding?.vProgress?.visibility = View.GONE
                }
            }
        }
    }

    private fun startRecordTimer() {
        // The first tick fires after 1 s and then every second on the timer's own thread; the text
        // shows the current count at once.
        Timer().also { recordTimer = it }.schedule(RecordTimerTask(), 1000, 1000)
        binding?.tvVoiceLength?.text = String.format("%ds'", recordLength)
    }

    inner class RecordTimerTask : TimerTask() {
        override fun run() {
            // Ticks are posted to the main handler so text and state change on the UI thread; the
            // isStart check drops a tick that was already queued when the take ended.
            handler.post {
                if (!isStart) {
                    return@post
                }
                recordLength += 1

                binding?.tvVoiceLength?.text = String.format("%ds'", recordLength)
                // Integer division makes the limit 30500 / 1000 = 30, so the take stops on the
                // 31st tick.
                if (recordLength > (MAX_RECORD_LENGTH_MS / 1000)) {
                    val voiceLength = recordLength
                    changeState(STATE_NORMAL)
                    stopRecordTimer()
                    AudioRecordManager.getInstance().stopRecord(object : AudioRecordManager.CallBack {
                        override fun callBack(filePath: String?, recordLengthMs: Long) {
                            mCallBack?.callback(filePath, voiceLength)
                        }
                    })
                    // The timer is cancelled and recordLength is reset to 0 before this point, so
                    // the callback reports the length captured before the reset.
                    isStart = false
                }
            }
        }
    }

    private fun stopRecordTimer() {
        // Cancelling leaves recordTimer pointing at the finished Timer; startRecordTimer always
        // creates a new one.
        recordTimer?.cancel()
        recordLength = 0
    }

    fun setCallBack(CallBack: CallBack?) {
        mCallBack = CallBack
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clears the pending start step and queued ticks, stops the counter and releases the
        // shared recorder when the view leaves the window.
        handler.removeCallbacksAndMessages(null)
        stopRecordTimer()
        AudioRecordManager.getInstance().release()
    }

    companion object {
        const val TAG = "ChatVoiceInputView"

        /**
         * 最短录音时长
         */
        var MIN_RECORD_LENGTH_MS: Long = 1000

        /**
         * 最大录音时长
         */
        var MAX_RECORD_LENGTH_MS: Long = 30500

        const val STATE_NORMAL = 1

        const val STATE_RECORDING = 2

        const val STATE_PREPARE = 3
    }
}
