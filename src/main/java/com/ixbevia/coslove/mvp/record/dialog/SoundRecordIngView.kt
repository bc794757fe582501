/*
 * A press-and-hold voice recorder view driven through onTouch, since its own dispatchTouchEvent
 * declines every touch. A press starts recording only after the finger stays down for
 * intervalClickTime ms, and a Timer then counts whole seconds in recordLength. Dragging above the
 * view's top edge switches to the cancel state, and lifting either discards the take, rejects a
 * too-short one, or stops it and hands the path and length to CallBack. Every visible state change
 * goes through changeState, which also notifies the callback. Each abort path stops the shared
 * AudioRecordManager, cancels the timer, clears pending handler posts and hides the view by
 * setting alpha to 0.
 */
package com.ixbevia.coslove.mvp.record.dialog

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity

import com.ixbevia.coslove.R
import com.ixbevia.coslove.manager.AudioRecordManager
import com.ixbevia.coslove.permissions.PermissionListener
import com.ixbevia.coslove.permissions.requestPermission
import com.ixbevia.coslove.utils.kt.getDp2px
import com.ixbevia.coslove.utils.kt.asAsset
import com.ixbevia.coslove.utils.kt.currentActivity
import com.ixbevia.coslove.utils.kt.parseColor
import com.ixbevia.coslove.utils.threadpool.CosThreadExecutor
import com.teltevia.autoxmlib.dsl.ShapeBuilder
import com.teltevia.glidedslib.loadImage
import com.hjq.toast.ToastUtils
import com.opensource.svgaplayer.SVGAImageView

import java.util.Timer
import java.util.TimerTask

class SoundRecordIngView : RelativeLayout {
    /**
     * Set true on every ACTION_DOWN before the permission check, and cleared once permission is
     * confirmed or the permission listener answers.
     */
    private var isShowingPermissionDialog = false
    private var isActionUp = false
    /**
     * Always one of the STATE_ constants; changeState ignores repeats, so the callback hears each
     * state once per change.
     */
    private var mCurrentState: Int = STATE_NORMAL  // 当前的状态

    /**
     * True from the moment the delayed start runnable runs until a finish path clears it; timer
     * ticks do nothing while it is false.
     */
    private var isStart: Boolean = false
    /**
     * Whole seconds recorded so far, counted by RecordTimerTask and reset to 0 by stopRecordTimer.
     */
    internal var recordLength = 0
    private var recordTimer: Timer? = null
    private var mVibrator: Vibrator? = null

    /**
     * Holds at most the one pending start runnable; clearing it with
     * removeCallbacksAndMessages(null) is what cancels a press released before recording begins.
     */
    private val longClickHandler = Handler(Looper.getMainLooper())
    private var lastClickTime: Long = 0
    /**
     * Hold threshold in ms: a release within 200 ms of ACTION_DOWN is treated as a tap.
     */
    private var intervalClickTime = 200

    private var svgaView: SVGAImageView? = null
    private var recordTitle: TextView? = null
    private var recordView: ImageView? = null

    /**
     * Returns false without calling super, so child views never get touches and this view reports
     * them unconsumed; it reacts only when events are passed to onTouch.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        return false
    }

    constructor(context: Context) : this(context, null)

    /**
     * Inflates the layout into this view and caches the three children; the vibrator cast is
     * nullable, so vibration is skipped when the service is missing.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_sound_record_view, this, true)
        svgaView = findViewById(R.id.svgaView)
        recordTitle = findViewById(R.id.recordTitle)
        recordView = findViewById(R.id.recordView)

        mVibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
    }

    fun setCallBack(cb: CallBack?) {
        mCallBack = cb
    }

    internal var mCallBack: CallBack? = null

    private fun hasPermission(): Boolean {
        return ActivityCompat.checkSelfPermission(
            context,
            Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Returns true for a null event and for down, up, cancel and move; any other action resets
     * everything and returns false. event.x and event.y are relative to this view.
     */
    fun onTouch(event: MotionEvent?): Boolean {
        if (event == null) return true
        val action = event.action
        val screenX = event.x.toInt()
        val screenY = event.y.toInt()
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                isShowingPermissionDialog = true
                if (hasPermission()) {
                    isShowingPermissionDialog = false
                    // A press that arrives while a recording is already running is ignored.
                    if (AudioRecordManager.getInstance().isRecording()) {
                        return true
                    }
                    lastClickTime = System.currentTimeMillis()
                    // Drops any earlier pending start so only one runnable is queued per press.
                    longClickHandler.removeCallbacksAndMessages(null)
                    // 按住超过 intervalClickTime 才开始录音
                    longClickHandler.postDelayed({
                        // Runs 200 ms after ACTION_DOWN unless a release removes it first:
                        // vibrate, show the view, start recording, then switch state, timer and
                        // animation.
                        mVibrator?.vibrate(100)
                        alpha = 1f
                        AudioRecordManager.getInstance().startRecord()
                        isStart = true
                        changeState(STATE_RECORDING)
                        startRecordTimer()
                        svgaView?.let {
                            it.loadImage("svga_sound_recording.svga".asAsset())
                        }
                    }, intervalClickTime.toLong())
                } else {
                    // Without permission this press records nothing; the request is made only when
                    // the current activity is a FragmentActivity.
                    currentActivity()?.let {
                        if (it is FragmentActivity) {
                            it.requestPermission(
                                "声音录制",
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
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isActionUp = true
                var isClickEvent = false
                // Example: DOWN at t=1000 and UP at t=1150 gives 150 ≤ 200, so it is a tap and the
                // pending start is removed. lastClickTime is updated only on permitted presses.
                if (System.currentTimeMillis() - lastClickTime <= intervalClickTime) {
                    isClickEvent = true
                }

                if (isClickEvent) {
                    stopRecordTimer()
                    longClickHandler.removeCallbacksAndMessages(null)
                    alpha = 0f
                    changeState(STATE_NORMAL) // 按钮弹起，录制结束
                } else {
                    // Held past the threshold, but the start runnable never set isStart, for
                    // example because permission was missing.
                    if (!isStart) {
                        //点击太短，还没来得及触发录音
                        stopRecordTimer()
                        longClickHandler.removeCallbacksAndMessages(null)
                        alpha = 0f
                        changeState(STATE_NORMAL)
                    } else if (isShowingPermissionDialog) {
                        AudioRecordManager.getInstance().stopRecord()
                        stopRecordTimer()
                        longClickHandler.removeCallbacksAndMessages(null)
                        alpha = 0f
                        changeState(STATE_NORMAL)
                    } else {
                        finishRecordIng()
                    }
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (isStart) {
                    longClickHandler.removeCallbacksAndMessages(null)
                    // Negative y means the finger is above this view's top edge; moving back down
                    // restores the recording state, and finishRecordIng reads whichever state is
                    // last.
                    if (screenY < 0) {
                        changeState(STATE_CANCEL)
                    } else {
                        changeState(STATE_RECORDING)
                    }
                }
            }

            else -> {
                // Any other action, such as a second pointer, aborts the recording.
                AudioRecordManager.getInstance().stopRecord()
                stopRecordTimer()
                longClickHandler.removeCallbacksAndMessages(null)
                alpha = 0f
                changeState(STATE_NORMAL)
                return false
            }
        }
        return true
    }

    /**
     * Ends a held press in one of three ways: cancelled by the upward drag, too short, or
     * delivered to the callback.
     */
    private fun finishRecordIng() {
        if (mCurrentState == STATE_CANCEL) {
            AudioRecordManager.getInstance().stopRecord()
            stopRecordTimer()
            longClickHandler.removeCallbacksAndMessages(null)
            alpha = 0f
            changeState(STATE_NORMAL)
            isStart = false
            return
        }

        // With the defaults the bound is 1000 / 1000 = 1, so at least one timer tick is needed; a
        // release 0.9 s after the start leaves recordLength at 0 and shows the toast.
        if (isStart && recordLength >= (MIN_RECORD_LENGTH_MS / 1000)) {
            //录制完成
            AudioRecordManager.getInstance().stopRecord(object : AudioRecordManager.CallBack {
                override fun callBack(outputPath: String?, recordLength: Long) {
                    // Passes this view's whole-second count, not the Long length the manager
                    // reports.
                    mCallBack?.callback(outputPath, this@SoundRecordIngView.recordLength)
                }
            })
            // STATE_DONE goes straight to the callback and never becomes mCurrentState.
            mCallBack?.changeState(STATE_DONE)
        } else {
            ToastUtils.show("时间太短，请重新录制")
            AudioRecordManager.getInstance().stopRecord()
            stopRecordTimer()
            longClickHandler.removeCallbacksAndMessages(null)
            alpha = 0f
            changeState(STATE_NORMAL)
        }
        // The common reset below runs after both branches, and stopRecordTimer sets recordLength
        // back to 0.
        isStart = false
        AudioRecordManager.getInstance().stopRecord()
        stopRecordTimer()
        longClickHandler.removeCallbacksAndMessages(null)
        alpha = 0f
        changeState(STATE_NORMAL) // 按钮弹起，录制结束
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AudioRecordManager.getInstance().stopRecord()
        stopRecordTimer()
        longClickHandler.removeCallbacksAndMessages(null)
        alpha = 0f
        changeState(STATE_NORMAL)
        AudioRecordManager.getInstance().release()
    }

    /**
     * Entering STATE_NORMAL from another state also stops the timer and releases the recording
     * manager.
     */
    private fun changeState(state: Int) {
        if (mCurrentState != state) {
            mCurrentState = state
            mCallBack?.changeState(state)
            when (mCurrentState) {
                STATE_NORMAL -> {
                    recordTitle?.setText("松手完成，上划取消")
                    recordTitle?.setTextColor("#99606266".parseColor())
                    recordTitle?.background = null
                    recordView?.setImageResource(R.drawable.ic_sound_recording1)
                    stopRecordTimer()
                    AudioRecordManager.getInstance().release()
                }

                STATE_RECORDING -> {
                    recordTitle?.setText("松手完成，上划取消")
                    recordTitle?.setTextColor("#99606266".parseColor())
                    recordTitle?.background = null
                    recordView?.setImageResource(R.drawable.ic_sound_recording1)
                }

                STATE_CANCEL -> {
                    recordTitle?.setText("松开取消录制")
                    recordTitle?.setTextColor("#FF1C19".parseColor())
                    recordTitle?.let {
                        // The cancel state gets a pill-shaped background with a 30 dp corner
                        // radius.
                        val shapeBuilder = ShapeBuilder().apply {
                            corner(30f.getDp2px())
                            solid("#FFE7E7")
                        }
                        it.background = shapeBuilder.build()
                    }
                    recordView?.setImageResource(R.drawable.ic_sound_recording2)
                }
            }
        }
    }

    private fun startRecordTimer() {
        recordTimer = Timer()
        // The first tick comes 1 s after the start and then one every second, so recordLength
        // matches the elapsed whole seconds.
        recordTimer?.schedule(RecordTimerTask(), 1000L, 1000L)
    }

    private fun stopRecordTimer() {
        // A cancelled java.util.Timer cannot be scheduled again, which is why startRecordTimer
        // always builds a new one.
        recordTimer?.cancel()
        recordLength = 0
    }

    inner class RecordTimerTask : TimerTask() {
        override fun run() {
            // Runs on the Timer's thread and hands the work to CosThreadExecutor.runOnUiThread.
            CosThreadExecutor.runOnUiThread {
                if (!isStart) {
                    return@runOnUiThread
                }
                // The limit is 60000 / 1000 = 60, so the 61st tick (61 > 60) ends the take;
                // finalLength keeps 61 because stopRecordTimer resets recordLength before the
                // manager calls back.
                recordLength++
                if (recordLength > MAX_RECORD_LENGTH_MS / 1000) {
                    //结束本次录制
                    val finalLength = recordLength
                    AudioRecordManager.getInstance().stopRecord(object : AudioRecordManager.CallBack {
                        override fun callBack(outputPath: String?, recordLength: Long) {
                            mCallBack?.callback(outputPath, voiceLength = finalLength)
                        }
                    })
                    mCallBack?.changeState(STATE_DONE)
                    ToastUtils.show("最多录制60秒音频")
                    isStart = false
                    AudioRecordManager.getInstance().stopRecord()
                    stopRecordTimer()
                    longClickHandler.removeCallbacksAndMessages(null)
                    alpha = 0f
                    changeState(STATE_NORMAL)
                }
            }
        }
    }

    /**
     * callback receives the file path and the length in whole seconds; changeState receives every
     * state change, plus STATE_DONE.
     */
    interface CallBack {
        fun callback(filePath: String?, voiceLength: Int)

        fun changeState(state: Int)
    }

    companion object {
        // 各种录音的状态
        const val STATE_NORMAL: Int = 1
        const val STATE_RECORDING: Int = 2
        const val STATE_CANCEL: Int = 3
        const val STATE_DONE: Int = 4

        const val TAG: String = "SoundRecordIngView"

        /**
         * Mutable at runtime and compared only after integer division by 1000, so a value under
         * 1000 gives a minimum of 0 seconds.
         */
        var MIN_RECORD_LENGTH_MS: Long = 1 * 1000
        var MAX_RECORD_LENGTH_MS: Long = 60 * 1000
    }
}
