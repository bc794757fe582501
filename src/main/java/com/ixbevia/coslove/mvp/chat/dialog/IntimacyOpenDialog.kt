/*
 * Plays an SVGA animation from a fixed URL, then counts down and closes itself. When playback
 * finishes, a one-second repeating Timer task updates tvClock on the UI thread and dismisses the
 * dialog at zero. The dismiss listener cancels the timer, so every way of closing stops the
 * countdown.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseDialog
import com.ixbevia.coslove.utils.kt.click
import com.ixbevia.coslove.utils.kt.setUpDialogWindow
import com.ixbevia.coslove.utils.threadpool.runOnUiThread
import com.teltevia.glidedslib.loadImage
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import java.util.Timer
import java.util.TimerTask

class IntimacyOpenDialog(context: Context) : BaseDialog(context, R.style.dialog_privacy) {
    /**
     * Non-null only while a countdown runs. It is replaced in onFinished and cleared by stopTimer.
     */
    private var mTimer: Timer? = null

    lateinit var tvClock: TextView
    /**
     * Seconds left. It is decremented on the timer thread while tvClock reads it on the UI thread.
     */
    var clock: Int = 0
    lateinit var ivImg: SVGAImageView

    init {
        window.setUpDialogWindow()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_intimacy_open)

        findViewById<View>(R.id.btn_close).click { dismiss() }
        findViewById<View>(R.id.iv_img).click {}
        findViewById<View>(R.id.cl_root).click { dismiss() }
        tvClock = findViewById<TextView>(R.id.tv_clock)
        ivImg = findViewById<SVGAImageView>(R.id.iv_img)
        var svgaUrl = "https://cdn.example/upload/9d8a28d9653f4fa4bdbad7aa38a85b66.svga"
        ivImg.loadImage(svgaUrl) {
            asSvga()
        }
        ivImg.callback = object : SVGACallback{
            override fun onFinished() {
                // Cancels any earlier countdown first, so a second onFinished cannot leave two
                // timers running.
                stopTimer()
                clock = 4
                mTimer = Timer()
                // Ticks at 0, 1, 2 and 3 s take clock from 4 down to 0, so dismiss runs about 3 s
                // after playback ends.
                mTimer?.schedule(object : TimerTask() {
                    override fun run() {
                        runOnUiThread {
                            tvClock.text = "${clock}s 后关闭"
                        }
                        clock--
                        if (clock == 0) {
                            dismiss()
                        }
                    }
                }, 0, 1000)

            }

            override fun onPause() {
            }

            override fun onRepeat() {
            }

            override fun onStep(frame: Int, percentage: Double) {
            }
        }
        // Closing by button, outside tap, back or countdown all stop the timer here.
        setOnDismissListener{
            stopTimer()
        }
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    /**
     * Does nothing if no timer is set.
     */
    private fun stopTimer() {
        if (null != mTimer) {
            mTimer?.cancel()
            mTimer = null
        }
    }

}
