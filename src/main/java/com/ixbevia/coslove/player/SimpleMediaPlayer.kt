/*
 * A process-wide audio player that holds at most one MediaPlayer at a time. play() requests
 * transient audio focus and prepares the url asynchronously, and onPrepared then starts playback
 * through resume(). Each start, pause, stop, completion and error is broadcast to the registered
 * OnPlaybackListener list, and while playing a TimerTaskManager task sends position and duration
 * to the same listeners. currUrl, currentState and the MediaPlayer are shared by all these paths.
 * stop, onError and focus loss release the MediaPlayer, so the next play() builds a new one.
 */
package com.ixbevia.coslove.player

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer

import com.ixbevia.coslove.utils.DeviceUtils
import com.ixbevia.lib.common.utils.AppUtils
import com.hjq.toast.ToastUtils

object SimpleMediaPlayer : AudioManager.OnAudioFocusChangeListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {

    /**
     * Values for currentState; getCurrentPosition queries the player only in PLAYING or PAUSE.
     */
    const val STATE_IDEA = 0
    const val STATE_PREPAREING = 1
    const val STATE_PLAYING = 2
    const val STATE_PAUSE = 3
    const val STATE_ERROR = 4

    var currUrl: String? = null
    private var mediaPlayer: MediaPlayer? = null
    private var listeners = mutableListOf<OnPlaybackListener>()
    private var currentState = STATE_IDEA
    /**
     * Fetched from the application context when the object is first used; if it is null, play()
     * treats focus as refused and never plays.
     */
    private var audioManager: AudioManager? = AppUtils.getContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager?
    private val timerTaskManager: TimerTaskManager? = TimerTaskManager().apply {
        // Reads position and duration through this object's getters, which fall back to 0, and
        // forwards them to every listener; resume() starts it, and pause, stop, completion and
        // error stop it.
        this.setUpdateProgressTask {
            val position = SimpleMediaPlayer.getCurrentPosition()
            val duration = SimpleMediaPlayer.getDuration()
            listeners.forEach {
                it.onPlayProgress(position, duration)
            }
        }
    }

    /**
     *添加播放状态监听器
     */
    fun addPlaybackListener(listener: OnPlaybackListener) {
        // Duplicate registrations are ignored, so each listener hears an event once.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    /**
     *移除播放状态监听器
     */
    fun removePlaybackListener(listener: OnPlaybackListener) {
        listeners.remove(listener)
    }

    /**
     *移除所有播放状态监听器
     */
    fun clearPlaybackListener() {
        listeners.clear()
    }

    private fun createMediaPlayer() {
        mediaPlayer = MediaPlayer().also {
            mediaPlayer = it
            it.setOnCompletionListener(this)
            it.setOnPreparedListener(this)
            it.setOnErrorListener(this)
        }
    }

    fun play(url: String) {
        // An empty url or a refused focus request returns at once, with no state change and no
        // callback.
        if (url.isEmpty() ||
                (audioManager
                        ?.requestAudioFocus(
                                this,
                                AudioManager.STREAM_MUSIC,
                                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
                        )
                        ?: AudioManager.AUDIOFOCUS_REQUEST_FAILED) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        ) {
            return
        }
        if (mediaPlayer == null) {
            createMediaPlayer()
        } else {
            // A running track is stopped and released, leaving mediaPlayer null, so the reset
            // below does nothing and a new player is created further down.
            if (isPlaying) {
                stop(currUrl)
                // stop gave up focus, so it is taken again for the next playback.
                audioManager?.requestAudioFocus(
                        this,
                        AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
                )
            }
            // A paused or finished player is reset so that setDataSource can be called on it
            // again.
            mediaPlayer?.reset()
        }

        // Playing the same url again acts as a toggle: it stops playback
        if (currUrl == url) {
            // Example: play(a) while a plays, and the block above has already released the player,
            // so only the focus just regained is abandoned here. If a was paused, the player still
            // exists and stop() releases it.
            if (mediaPlayer != null) {
                stop(currUrl)
            } else {
                audioManager?.abandonAudioFocus(this)
            }
            currUrl = null
            return
        }
        if (mediaPlayer == null) {
            createMediaPlayer()
        }
        try {

            // If setDataSource or prepareAsync throws, the player is released, but currUrl keeps
            // the new url and currentState keeps its previous value.
            currUrl = url
            mediaPlayer?.setDataSource(url)
            mediaPlayer?.prepareAsync()
            currentState = STATE_PREPAREING
        } catch (e: Exception) {
            mediaPlayer?.release()
            mediaPlayer = null
            e.printStackTrace()
        }
    }

    fun resume() {
        // Without a network connection only a toast is shown; the player stays prepared or paused
        // and listeners hear nothing.
        if (!DeviceUtils.isNetConnection(AppUtils.getContext())) {
            ToastUtils.show("网络未连接")
            return
        }
        // Runs both from onPrepared and for a manual resume after pause; each call restarts
        // progress updates and sends onPlayStart.
        mediaPlayer?.start()
        currentState = STATE_PLAYING
        timerTaskManager?.startToUpdateProgress()
        for (l in listeners) {
            l.onPlayStart()
        }
    }

    fun pause() {
        // Listeners get onPlayPause only when the MediaPlayer really was playing.
        if (isPlaying) {
            mediaPlayer?.pause()
            currentState = STATE_PAUSE
            timerTaskManager?.stopToUpdateProgress()
            for (l in listeners) {
                l.onPlayPause()
            }
        }
    }

    val isPlaying: Boolean
        get() {
            return mediaPlayer?.isPlaying ?: false
        }

    fun isPlaying(url: String?): Boolean {
        // A paused track returns false even when the url matches.
        return currUrl == url && mediaPlayer?.isPlaying == true
    }

    /**
     * The url argument only goes to onPlayStop, and whatever player is current is stopped. currUrl
     * is left unchanged, which is what play() checks for its toggle.
     */
    fun stop(url: String?) {
        timerTaskManager?.stopToUpdateProgress()
        audioManager?.abandonAudioFocus(this)
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
        currentState = STATE_IDEA
        for (l in listeners) {
            l.onPlayStop(url)
        }
    }

    fun getCurrentPosition(): Int {
        var postion: Int = 0
        // In every other state the player is not queried and 0 is returned.
        if (currentState == STATE_PLAYING || currentState == STATE_PAUSE) {
            try {
                postion = mediaPlayer?.currentPosition ?: 0
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return postion
    }

    fun getDuration(): Int {
        var postion = 0
        try {
            postion = mediaPlayer?.duration ?: 0
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Negative durations are clamped, so listeners never see a value below 0.
        if (postion < 0) {
            postion = 0
        }
        return postion
    }

    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            // Every kind of focus loss, including the duckable one, stops and releases the player
            // rather than pausing or lowering the volume.
            AudioManager.AUDIOFOCUS_LOSS,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK,
            -> {
                stop(currUrl)
            }
        }
    }

    override fun onCompletion(mp: MediaPlayer) {
        // Clearing currUrl makes a later play() of the same url start it again instead of toggling
        // it off; the MediaPlayer is kept and reset by that call.
        currUrl = null
        currentState = STATE_IDEA
        timerTaskManager?.stopToUpdateProgress()
        listeners.forEach {
            it.onCompletion()
        }
    }

    override fun onPrepared(mp: MediaPlayer) {
        resume()
    }

    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        // The player is released so that the next play() creates a new one; currUrl is kept.
        audioManager?.abandonAudioFocus(this)
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
        currentState = STATE_ERROR
        timerTaskManager?.stopToUpdateProgress()
        for (l in listeners) {
            l.onError(what, extra, null)
        }
        return false
    }
}
