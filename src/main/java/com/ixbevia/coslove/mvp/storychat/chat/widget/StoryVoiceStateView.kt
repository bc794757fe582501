/*
 * Shows one of three indicator states for a story voice message: a static image, a looping loading
 * animation or a looping playing animation. The init block inflates the layout into this view,
 * keeps the child views and loads both SVGA assets once. After that, updateState only toggles
 * visibility. The attach and detach callbacks start and pause both animations together, whichever
 * one is visible.
 */
package com.ixbevia.coslove.mvp.storychat.chat.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import com.ixbevia.coslove.R
import com.ixbevia.coslove.utils.kt.asAsset
import com.ixbevia.coslove.utils.kt.inflate
import com.teltevia.glidedslib.loadImage
import com.opensource.svgaplayer.SVGAImageView

/**
 * Story 页面专属声音状态视图
 */
class StoryVoiceStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * All child references are nullable because findViewById returns null for an id missing from
     * the layout, so every visibility change below uses a safe call.
     */
    private var ivNormal: ImageView? = null
    private var ivLoading: RelativeLayout? = null // 加载动画
    private var ivPlaying: RelativeLayout? = null  // 播放动画
    private var svgaLoading: SVGAImageView? = null
    private var svgaPlaying: SVGAImageView? = null


    init {
        R.layout.layout_story_voice_state_view.inflate(context, this, true)
        ivNormal = findViewById(R.id.ivNormal)
        ivLoading = findViewById(R.id.ivLoading)
        ivPlaying = findViewById(R.id.ivPlaying)
        svgaLoading = findViewById(R.id.svgaLoading)
        svgaPlaying = findViewById(R.id.svgaPlaying)
        // Both animations are loaded up front, so a later stage change only swaps visibility and
        // never waits on a reload.
        svgaLoading.loadImage("svga_voice_loading.svga".asAsset()) { asSvga() }
        svgaPlaying.loadImage("svga_voice_playing.svga".asAsset()) { asSvga() }
    }

    /**
     * After any call exactly one of the three views is visible. Null, empty, "IDLE" and any
     * unknown value all show the normal image, so for example "PAUSED", or "playing" in lowercase,
     * falls back to ivNormal.
     */
    fun updateState(playbackStage: String?) {
        if (playbackStage.isNullOrEmpty()) {
            ivNormal?.visibility = VISIBLE
            ivLoading?.visibility = GONE
            ivPlaying?.visibility = GONE
            return
        }
        when (playbackStage) {
            "IDLE" -> {
                ivNormal?.visibility = VISIBLE
                ivLoading?.visibility = GONE
                ivPlaying?.visibility = GONE
            }

            "BUFFERING" -> {
                ivNormal?.visibility = GONE
                ivLoading?.visibility = VISIBLE
                ivPlaying?.visibility = GONE
            }

            "PLAYING" -> {
                ivNormal?.visibility = GONE
                ivLoading?.visibility = GONE
                ivPlaying?.visibility = VISIBLE
            }

            else -> {
                ivNormal?.visibility = VISIBLE
                ivLoading?.visibility = GONE
                ivPlaying?.visibility = GONE
            }
        }
    }

    /**
     * Pausing here stops both animations while the view is off screen. onAttachedToWindow restarts
     * both, even the one whose container is GONE.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        svgaLoading?.pauseAnimation()
        svgaPlaying?.pauseAnimation()

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        svgaLoading?.startAnimation()
        svgaPlaying?.startAnimation()
    }
}
