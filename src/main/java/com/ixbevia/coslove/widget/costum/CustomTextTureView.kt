/*
 * Plays a video file from a path with a MediaPlayer that renders into a Surface wrapping this
 * view's SurfaceTexture. A play request made before the texture exists is held in the pending
 * fields and started from onSurfaceTextureAvailable. Otherwise the current player is released, and
 * a new one is prepared asynchronously and started when ready. stop, detaching from the window and
 * destruction of the texture all release the player, so at most one player exists at a time.
 */
package com.ixbevia.coslove.widget.costum

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import com.ixbevia.coslove.utils.KLog

/**
 * Plays a local video on a TextureView, such as a guide animation over other content.
 */
class CustomTextTureView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TextureView(context, attrs, defStyleAttr), TextureView.SurfaceTextureListener {

    companion object {
        private const val TAG = "CustomTextTureView"
    }

    private var mediaPlayer: MediaPlayer? = null
    private var surface: Surface? = null
    private var pendingPath: String? = null
    private var pendingLoop = false
    private var onPlayFailed: (() -> Unit)? = null
    private var onErrorListener: (() -> Unit)? = null
    private var onCompletionListener: (() -> Unit)? = null

    init {
        // Not opaque, so frames with transparent areas show the views behind this one.
        isOpaque = false
        surfaceTextureListener = this
    }

    fun setOnErrorListener(listener: (() -> Unit)?) {
        onErrorListener = listener
    }

    fun setOnCompletionListener(listener: (() -> Unit)?) {
        onCompletionListener = listener
    }

    /**
     * Plays the file over and over until [stop]. [onFailed] is called when it cannot be played.
     */
    fun playLoopFile(path: String, onFailed: (() -> Unit)? = null) {
        play(path, true, onFailed)
    }

    /**
     * Plays the file once; the completion listener is called at its end.
     */
    fun playFile(path: String, onFailed: (() -> Unit)? = null) {
        play(path, false, onFailed)
    }

    private fun play(path: String, loop: Boolean, onFailed: (() -> Unit)?) {
        // Stored before the surface check, so a deferred request keeps its failure callback until
        // onSurfaceTextureAvailable passes it back in.
        onPlayFailed = onFailed
        val s = surface
        if (s == null) {
            // Played once the surface is ready.
            pendingPath = path
            pendingLoop = loop
            return
        }
        // The previous player is released first, so two players never render into the same
        // surface.
        release()
        runCatching {
            mediaPlayer = MediaPlayer().apply {
                setDataSource(path)
                setSurface(s)
                isLooping = loop
                setOnPreparedListener { it.start() }
                setOnCompletionListener { onCompletionListener?.invoke() }
                setOnErrorListener { _, what, extra ->
                    KLog.e(TAG, "play $path error $what/$extra")
                    onErrorListener?.invoke()
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener.
                    true
                }
                prepareAsync()
            }
        }.onFailure {
            KLog.e(TAG, "play $path failed: ${it.message}")
            release()
            onPlayFailed?.invoke()
        }
    }

    fun stop() {
        pendingPath = null
        release()
    }

    private fun release() {
        mediaPlayer?.let {
            // stop throws IllegalStateException in some states, such as before preparation ends,
            // so it is guarded and release still runs.
            runCatching { it.stop() }
            it.release()
        }
        mediaPlayer = null
    }

    override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
        surface = Surface(texture)
        pendingPath?.let { path ->
            pendingPath = null
            play(path, pendingLoop, onPlayFailed)
        }
    }

    override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) = Unit

    override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
        release()
        surface?.release()
        surface = null
        // True lets the TextureView release the SurfaceTexture; the player and Surface are
        // released first so nothing renders into it afterwards.
        return true
    }

    override fun onSurfaceTextureUpdated(texture: SurfaceTexture) = Unit

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }
}
