/*
 * Plays a recording-progress animation in which one SVGA player starts at once, seven more appear
 * one at a time on a timer, and a content row scrolls slowly left on a second timer. The layout is
 * chosen once at construction from a styleable flag. Both layouts are bound through the same
 * binding class, so they must share its view ids. startAnimation fills a queue that a background
 * timer drains, handing each view to the UI thread through post; stopAllAnimation cancels both
 * timers and resets every player.
 */
package com.ixbevia.coslove.mvp.theater

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.ixbevia.coslove.R
import com.ixbevia.coslove.databinding.ViewRecordProgressBinding
import com.opensource.svgaplayer.SVGAImageView
import java.util.LinkedList
import java.util.Queue
import java.util.Timer
import java.util.TimerTask

class RecordProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private var binding: ViewRecordProgressBinding? = null
    /**
     * timer reveals queued players and timer2 drives the scroll; startAnimation cancels both
     * before replacing them, so repeated calls never stack schedules.
     */
    private var timer: Timer? = null
    private var timer2: Timer? = null
    private var isLiveChat = false

    /**
     * Players still waiting to be shown, refilled on each startAnimation and drained one per tick
     * of timer.
     */
    private var svgaList: Queue<SVGAImageView> = LinkedList()

    init {
        if (attrs != null) {
            val typeArray = context.obtainStyledAttributes(attrs, R.styleable.RecordProgressView)
            // Index 0 is the first attribute of the RecordProgressView styleable; when it is
            // absent the value is false and the standard layout is used.
            isLiveChat = typeArray.getBoolean(0, false)
            typeArray.recycle()
        }
        initView()
    }

    private fun initView() {
        val layout =
            if (isLiveChat) R.layout.view_record_progress_live_chat else R.layout.view_record_progress
        // Inflated without a parent and then added with explicit MATCH_PARENT sizes, so the XML
        // root's layout params are not used.
        val mView = LayoutInflater.from(context).inflate(layout, null)
        binding = ViewRecordProgressBinding.bind(mView)
        addView(mView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    fun startAnimation() {
        binding?.let {
            svgaList.clear()
            svgaList.add(it.svga2)
            svgaList.add(it.svga3)
            svgaList.add(it.svga4)
            svgaList.add(it.svga5)
            svgaList.add(it.svga6)
            svgaList.add(it.svga7)
            svgaList.add(it.svga8)
            it.llAddContent.clearAnimation()
            it.llAddContent.translationX = 0f
            it.svga1.visibility = View.VISIBLE
            it.svga1.startAnimation()
        }
        timer?.cancel()
        timer = Timer()
        // The first tick comes 5000 ms after the call, then one every 4000 ms. For example, svga2
        // appears at 5 s, svga3 at 9 s and svga8 at 5 + 6×4 = 29 s; later ticks find the queue
        // empty and do nothing.
        val period = 4000L
        val delay = 5000L
        timer?.schedule(object : TimerTask() {
            override fun run() {
                if (svgaList.isNotEmpty()) {
                    svgaList.remove().apply {
                        // Timer threads must not touch views, so the dequeued player is shown and
                        // started on the UI thread.
                        binding?.root?.post {
                            visibility = View.VISIBLE
                            startAnimation()
                        }
                    }
                }
            }
        }, delay, period)
        timer2?.cancel()
        timer2 = Timer()
        val period2 = 25L
        val movePx = 1f
        // Reset to 0 on each call and changed only inside posted runnables, so it is read and
        // written on the UI thread. At 1 px per 25 ms the row moves 40 px per second after the
        // same 5 s delay, with no lower bound.
        var tranX = 0f
        timer2?.schedule(object : TimerTask() {
            override fun run() {
                binding?.let {
                    it.root.post {
                        tranX -= movePx
                        it.llAddContent.translationX = tranX
                    }

                }
            }
        }, delay, period2)
    }

    fun stopAllAnimation() {
        timer?.cancel()
        timer2?.cancel()
        binding?.let {
            // The reset is posted so it runs on the UI thread; INVISIBLE keeps each player's space
            // in the layout.
            it.root.post {
                it.llAddContent.translationX = 0f
                it.svga1.stopAnimation(true)
                it.svga2.stopAnimation(true)
                it.svga3.stopAnimation(true)
                it.svga4.stopAnimation(true)
                it.svga5.stopAnimation(true)
                it.svga6.stopAnimation(true)
                it.svga7.stopAnimation(true)
                it.svga8.stopAnimation(true)
                it.svga1.visibility = View.INVISIBLE
                it.svga2.visibility = View.INVISIBLE
                it.svga3.visibility = View.INVISIBLE
                it.svga4.visibility = View.INVISIBLE
                it.svga5.visibility = View.INVISIBLE
                it.svga6.visibility = View.INVISIBLE
                it.svga7.visibility = View.INVISIBLE
                it.svga8.visibility = View.INVISIBLE
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the timers so their tasks stop posting work to a view that has left the window.
        stopAllAnimation()
        timer?.cancel()
        timer2?.cancel()
    }

}
