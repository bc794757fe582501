/*
 * A hold-to-talk voice button. A finger held on it for 800 ms switches the view to a preparing
 * state, and 500 ms after that recording starts if the finger is still down. Lifting the finger,
 * or sliding it more than 100 px away, then ends the recording. A one-second timer counts the
 * length on the main thread and stops recording on its own after 30 seconds. The shared
 * AudioRecordManager singleton does the recording, and the file path plus a label such as "5''" go
 * to the CallBack. changeState keeps the layout in step with each phase.
 */
package com.ixbevia.coslove.mvp.theater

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
import com.ixbevia.coslove.databinding.ViewInputVoiceBinding
import com.ixbevia.coslove.manager.AudioRecordManager
import com.ixbevia.coslove.permissions.PermissionListener
import com.ixbevia.coslove.permissions.requestPermission
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.currentActivity
import com.ixbevia.coslove.widget.dialog.ToastTooShortDialog
import com.hjq.permissions.XXPermissions
import java.util.Timer
import java.util.TimerTask

class VoiceInputView : RelativeLayout, View.OnTouchListener {

    /**
     * Holds one of the STATE_* constants. changeState compares against it, so a call with the
     * current state changes no views.
     */
    private var mCurrentState = STATE_NORMAL

    /**
     * Replaced on each startRecordTimer call. stopRecordTimer cancels it but keeps the reference.
     */
    private var recordTimer: Timer? = null

    /** 录音的时长 */
    private var recordLength = 0
    /**
     * Runs the 800 ms hold-delay runnable. Clearing it on release or move stops a pending start.
     */
    private val longClickHandler = Handler(Looper.getMainLooper())
    /**
     * Time of the last ACTION_DOWN that had the permission. ACTION_UP measures the hold against
     * it.
     */
    private var lastClickTime: Long = 0
    private var intervalClickTime: Int = 800
    private var mCallBack: CallBack? = null
    /**
     * Becomes true only after startRecord has been called, and false again when a recording ends.
     * MOVE and UP use it to tell a real recording from a pending one.
     */
    private var isStart = false
    /**
     * Runs the 500 ms start runnable and the timer ticks, so all view changes happen on the main
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    private var toastTooShortDialog: ToastTooShortDialog? = null
    /**
     * Set on release so a start runnable that fires late sees the finger is up and does nothing.
     */
    private var isActionUp = false

    /**
     * Touch position at ACTION_DOWN, the anchor for the 100 px slide-away check in ACTION_MOVE.
     */
    private var lastX = 0
    private var lastY = 0

    private var binding: ViewInputVoiceBinding? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        // The layout is inflated without a parent and then added full size. The whole inflated
        // root receives the touches.
        val mView = LayoutInflater.from(context).inflate(R.layout.view_input_voice, null)
        binding = ViewInputVoiceBinding.bind(mView)
        addView(mView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

        binding?.root?.setOnTouchListener(this)
        intervalClickTime = 800
    }


    /**
     * Set true at each ACTION_DOWN. It is cleared right away when the permission is held, or when
     * the permission listener reports back. While it is true, a move or release cancels instead of
     * sending.
     */
    private var isShowingPermissionDialog = false

    /**
     * Always returns true for down, move, up and cancel, so this view keeps the whole gesture.
     * Other actions reset the view and return false.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event == null) return true
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                isActionUp = false
                lastX = event.x.toInt()
                lastY = event.y.toInt()
                isShowingPermissionDialog = true
                val hasPermission =
                    XXPermissions.isGranted(context, Manifest.permission.RECORD_AUDIO)
                if (hasPermission) {
                    isShowingPermissionDialog = false

                    // A second press during an active recording is ignored, so the running
                    // recording is left alone.
                    if (AudioRecordManager.getInstance().isRecording()) {
                        LogUtils.i("正在录制中，不重复录制")
                        return true
                    }
                    lastClickTime = System.currentTimeMillis()
                    longClickHandler.removeCallbacksAndMessages(null)
                    // With the default delays, a press at t=0 shows the preparing state at 800 ms
                    // and starts recording at 1300 ms.
                    longClickHandler.postDelayed({
                        changeState(STATE_PREPARE)
                        handler.removeCallbacksAndMessages(null)
                        handler.postDelayed({
                            // The permission is checked again because the start runs 1.3 s after
                            // the first check.
                            if (ActivityCompat.checkSelfPermission(
                                    context,
                                    Manifest.permission.RECORD_AUDIO
                                ) == PackageManager.PERMISSION_GRANTED
                            ) {
                                // Covers a release between 800 and 1300 ms: the preparing state is
                                // showing, but recording never begins.
                                if (isActionUp) return@postDelayed
                                AudioRecordManager.getInstance().startRecord()
                                isStart = true
                                changeState(STATE_RECORDING)
                                startRecordTimer()
                            }
                        }, 500)
                    }, intervalClickTime.toLong())
                } else {
                    // Without the permission, the press only asks for it. Nothing is scheduled, so
                    // the user has to press again after granting it.
                    val activity = this@VoiceInputView.currentActivity()
                    if (activity != null && activity is FragmentActivity) {
                        activity.requestPermission(
                            "",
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
                // Before recording has started, moves are ignored.
                if (!isStart) return true
                if (isShowingPermissionDialog) {
                    AudioRecordManager.getInstance().stopRecord()
                    stopRecordTimer()
                    changeState(STATE_NORMAL)
                    return true
                }
                // Any move after recording started clears a pending hold runnable.
                longClickHandler.removeCallbacksAndMessages(null)
                val x = event.x.toInt()
                val y = event.y.toInt()
                // Staying within 100 px of the start point and not above the view keeps recording.
                // For example, a move from (50,40) to (180,40) is 130 px away and finishes the
                // recording.
                if (y >= 0 && Math.abs(lastX - x) <= 100 && Math.abs(lastY - y) <= 100) {

                } else {
                    //发送
                    finishRecordIng(y)
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isActionUp = true
                // For example, a release 600 ms after the press is at most 800, so both pending
                // runnables are dropped and nothing is recorded.
                val timeLong = System.currentTimeMillis() - lastClickTime <= intervalClickTime
                if (timeLong) {
                    //移除runnable
                    longClickHandler.removeCallbacksAndMessages(null)
                    handler.removeCallbacksAndMessages(null)
                    return true
                }
                // Held past 800 ms but released before recording began: only the preparing state
                // is undone.
                if (!isStart) {
                    // 移除
                    stopRecordTimer()
                    changeState(STATE_NORMAL)
                    return true
                }
                if (isShowingPermissionDialog) {
                    AudioRecordManager.getInstance().stopRecord()
                    stopRecordTimer()
                    changeState(STATE_NORMAL)
                    return true
                }
                //发送
                finishRecordIng(event.y.toInt())

            }

            else -> {
                // Any other action, such as a second pointer, stops recording and cancels pending
                // starts. It does not clear isStart or the timer.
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
     * A y below zero means the finger ended above the view, which discards the recording with no
     * callback. Otherwise the recording is sent only if it has lasted at least a second. Every
     * path ends back in the normal state.
     */
    private fun finishRecordIng(y: Int) {
        if (y < 0) {
            AudioRecordManager.getInstance().stopRecord()
        } else {
            // MIN_RECORD_LENGTH_MS / 1000 is 1, so a recording sends only after at least one timer
            // tick.
            if (isStart && recordLength >= MIN_RECORD_LENGTH_MS / 1000) {
                AudioRecordManager.getInstance()
                    .stopRecord(object : AudioRecordManager.CallBack {
                        override fun callBack(filePath: String?, recordLength: Long) {
                            // The label is built from the view's own recordLength field, not from
                            // the length the manager passes in.
                            mCallBack?.callback(filePath, "${this@VoiceInputView.recordLength}''")
                        }
                    })
            } else {
                // The too-short dialog is created once and reused, and shown only if it is not
                // already visible.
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
        // 移除
        stopRecordTimer()
        changeState(STATE_NORMAL)
    }


    /**
     * Switches the layout between the idle hint, the preparing spinner and the recording animation
     * with its length text.
     */
    private fun changeState(state: Int) {
        if (mCurrentState != state) {
            mCurrentState = state
            when (state) {
                STATE_NORMAL -> {
                    binding?.llVoiceLongTouch?.visibility = VISIBLE
                    binding?.llVoiceRecording?.visibility = GONE

                    // Returning to normal resets the length text to "0s'".
                    binding?.tvVoiceLength?.text = String.format("%ds'", 0)
                }

                STATE_PREPARE -> {
                    binding?.llVoiceLongTouch?.visibility = GONE
                    binding?.llVoiceRecording?.visibility = VISIBLE
                    binding?.progressBar?.visibility = VISIBLE
                    binding?.vProgress?.stopAllAnimation()
                    binding?.vProgress?.visibility = GONE
                }

                STATE_RECORDING -> {
                    binding?.llVoiceLongTouch?.visibility = GONE
                    binding?.llVoiceRecording?.visibility = VISIBLE
                    binding?.progressBar?.visibility = GONE
                    binding?.vProgress?.visibility = VISIBLE
                    binding?.vProgress?.startAnimation()
                    binding?.tvVoiceLength?.visibility = VISIBLE
                }
            }
        }
    }

    /**
     * Runs on the Timer thread and posts each tick to the main handler. Ticks left over after a
     * recording ended see isStart false and are dropped.
     */
    inner class RecordTimerTask : TimerTask() {
        override fun run() {
            handler.post {
                if (!isStart) return@post
                recordLength++
                binding?.tvVoiceLength?.text = String.format("%ds'", recordLength)
                //如果大于最大录制时长
                if (recordLength > MAX_RECORD_LENGTH_MS / 1000) {
                    // stopRecordTimer() resets recordLength, so keep the value for the callback
                    val length = recordLength
                    // With MAX_RECORD_LENGTH_MS at 30500, the limit is 30500 / 1000 = 30, so
                    // recording stops on the tick where the count reaches 31.
                    changeState(STATE_NORMAL)
                    stopRecordTimer()
                    AudioRecordManager.getInstance()
                        .stopRecord(object : AudioRecordManager.CallBack {
                            override fun callBack(filePath: String?, recordLength: Long) {
                                mCallBack?.callback(filePath, "${length}''")
                            }
                        })
                    isStart = false
                }
            }
        }
    }

    /**
     * The first tick comes one second after the start, then one every second.
     */
    private fun startRecordTimer() {
        recordTimer = Timer().apply {
            schedule(RecordTimerTask(), 1000, 1000)
        }
        binding?.tvVoiceLength?.text = String.format("%ds'", recordLength)
    }

    private fun stopRecordTimer() {
        if (recordTimer != null) {
            recordTimer?.cancel()
        }
        // Resetting here makes each new recording count from zero.
        recordLength = 0
    }

    fun setCallBack(mCallBack: CallBack?) {
        this.mCallBack = mCallBack
    }

    /**
     * Drops pending runnables, stops the timer and releases the shared recorder when the view
     * leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        longClickHandler.removeCallbacksAndMessages(null)
        handler.removeCallbacksAndMessages(null)
        stopRecordTimer()
        AudioRecordManager.getInstance().release()
    }


    /**
     * Gets the recorded file path and a label like "12''" built from the counted seconds.
     */
    fun interface CallBack {
        fun callback(filePath: String?, voiceLength: String)
    }

    companion object {
        const val STATE_NORMAL: Int = 1
        const val STATE_RECORDING: Int = 2
        const val STATE_PREPARE: Int = 3

        const val TAG = "VoiceInputView"

        /**
         * These are vars, so changing them affects every instance. The length checks divide them
         * by 1000 in Long arithmetic.
         */
        var MIN_RECORD_LENGTH_MS: Long = 1000
        var MAX_RECORD_LENGTH_MS: Long = 30500

    }
}
