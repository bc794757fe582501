/*
 * Plays one song at a time through a MediaPlayer built fresh for each song and released before the
 * next. playMusicByInfo releases the old player, sets up the new one and prepares it
 * asynchronously; onPrepared then starts playback, takes audio focus and starts the progress
 * ticks. Every state change goes through dispatchStage, which records stage and notifies the
 * LiveData, the global listener and the tagged listeners on the main thread. The MediaPlayer
 * callbacks ignore any player but the current one, and volume, speed, loop and stream type live in
 * fields that are applied to each new player.
 */
package com.ixbevia.coslove.player

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.ixbevia.coslove.utils.KLog
import java.io.File

/**
 * An [IPlayerControl] over one android.media.MediaPlayer, created anew for every song.
 *
 * [globalStageListener] and [globalProgressListener] hear this player in addition to the tagged
 * listeners; the global [CosPlayer] passes the ones set through [CosPlayerInstall].
 */
class PlayerControl(
    context: Context,
    private val globalStageListener: GlobalPlaybackStageListener?,
    private val globalProgressListener: OnPlayProgressListener?
) : IPlayerControl, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
    MediaPlayer.OnErrorListener, AudioManager.OnAudioFocusChangeListener {

    /**
     * Prefers the application context, falling back to the given one when that is null.
     */
    private val appContext = context.applicationContext ?: context
    private val audioManager = appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
    private val mainHandler = Handler(Looper.getMainLooper())

    private var mediaPlayer: MediaPlayer? = null
    private var currSong: SongInfo? = null
    private var stage = PlaybackStage.IDLE
    /**
     * True only between onPrepared and the next release; while false, position and duration read 0
     * and seek and speed changes are not sent to the player.
     */
    private var prepared = false

    private var handleFocus = true
    private var loop = false
    private var speed = 1f
    private var volume = 1f
    /**
     * Routing choice: 1 means earpiece in applyRoute and audioAttributes, and ST.MODE_NORMAL turns
     * the speakerphone on.
     */
    private var streamType = ST.MODE_NORMAL
    /**
     * Kept so that the same request can be abandoned; it goes back to null on abandon, so the next
     * request is built again with the current attributes.
     */
    private var focusRequest: AudioFocusRequest? = null

    private val stageLiveData = MutableLiveData<PlaybackStage>()
    /**
     * Keyed by tag, so adding with a tag already in use replaces that listener; insertion order is
     * the order they are notified in.
     */
    private val eventListeners = LinkedHashMap<String, OnPlayerEventListener>()
    private val progressListeners = LinkedHashMap<String, OnPlayProgressListener>()

    private val timerTaskManager = TimerTaskManager().apply {
        setUpdateProgressTask {
            val position = getPlayingPosition()
            val duration = getDuration()
            globalProgressListener?.onPlayProgress(position, duration)
            // Iterates over a copy, so a listener may add or remove listeners during the callback.
            progressListeners.values.toList().forEach { it.onPlayProgress(position, duration) }
        }
    }

    override fun playMusicByUrl(url: String) {
        playMusicByInfo(SongInfo(songId = url, songUrl = url))
    }

    override fun playMusicByInfo(songInfo: SongInfo) {
        // Captured before the release so that the SWITCH, BUFFERING and ERROR stages can report
        // the previous song.
        val lastSong = currSong
        releasePlayer()
        currSong = songInfo
        // An empty url still replaces currSong and reports ERROR, without creating a player.
        if (songInfo.songUrl.isEmpty()) {
            dispatchStage(PlaybackStage.ERROR, lastSong, "empty url")
            return
        }
        // SWITCH is sent only when the id changes; playing the same id again skips it.
        if (lastSong != null && lastSong.songId != songInfo.songId) {
            dispatchStage(PlaybackStage.SWITCH, lastSong)
        }
        // The song's stream type becomes the player's, so audioAttributes and applyRoute below use
        // it.
        if (songInfo.currAudioStreamType != streamType) {
            streamType = songInfo.currAudioStreamType
        }
        val player = MediaPlayer()
        mediaPlayer = player
        try {
            player.setAudioAttributes(audioAttributes())
            player.setOnPreparedListener(this)
            player.setOnCompletionListener(this)
            player.setOnErrorListener(this)
            player.isLooping = loop
            val url = songInfo.songUrl
            val file = File(url)
            // A path to an existing file is played from disk; anything else is handed to
            // MediaPlayer as a url.
            if (file.exists()) {
                player.setDataSource(file.absolutePath)
            } else {
                player.setDataSource(url)
            }
            applyRoute()
            dispatchStage(PlaybackStage.BUFFERING, lastSong)
            // Returns at once; playback begins in onPrepared, or onError reports the failure.
            player.prepareAsync()
        } catch (e: Exception) {
            KLog.i(TAG, "play error: ${e.message}")
            releasePlayer()
            dispatchStage(PlaybackStage.ERROR, lastSong, e.message)
        }
    }

    override fun onPrepared(mp: MediaPlayer) {
        // Ignores a prepare that finishes for a player that has already been replaced.
        if (mp !== mediaPlayer) return
        prepared = true
        mp.setVolume(volume, volume)
        applySpeed(mp)
        if (handleFocus) requestFocus()
        mp.start()
        dispatchStage(PlaybackStage.PLAYING)
        timerTaskManager.startToUpdateProgress()
    }

    override fun onCompletion(mp: MediaPlayer) {
        // A looping player is not treated as finished.
        if (mp !== mediaPlayer || mp.isLooping) return
        timerTaskManager.stopToUpdateProgress()
        abandonFocus()
        restoreRoute()
        // The player is kept, not released, so this IDLE carries isStop false, unlike the one from
        // stopMusic.
        dispatchStage(PlaybackStage.IDLE, isStop = false)
    }

    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        // Returning true tells MediaPlayer the error was handled, so onCompletion does not follow
        // it.
        if (mp !== mediaPlayer) return true
        KLog.i(TAG, "MediaPlayer error what=$what extra=$extra")
        releasePlayer()
        dispatchStage(PlaybackStage.ERROR, errorMsg = "what=$what, extra=$extra")
        return true
    }

    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            // Regaining focus only restores the volume; a song paused here stays paused.
            AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> pauseMusic()
            // Ducking plays at 30 percent of the set volume, for example 0.8 becomes 0.24.
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> mediaPlayer?.setVolume(volume * 0.3f, volume * 0.3f)
            AudioManager.AUDIOFOCUS_GAIN -> mediaPlayer?.setVolume(volume, volume)
        }
    }

    override fun stopMusic() {
        // Nothing to do when already stopped, so listeners do not get a second IDLE.
        if (mediaPlayer == null && stage == PlaybackStage.IDLE) return
        releasePlayer()
        dispatchStage(PlaybackStage.IDLE, isStop = true)
    }

    override fun pauseMusic() {
        val player = mediaPlayer ?: return
        // Only applies while PLAYING; a call during BUFFERING does nothing, and playback still
        // starts in onPrepared.
        if (stage != PlaybackStage.PLAYING) return
        player.pause()
        timerTaskManager.stopToUpdateProgress()
        dispatchStage(PlaybackStage.PAUSE)
    }

    override fun restoreMusic() {
        val player = mediaPlayer ?: return
        // Resumes only a paused, prepared player; after completion the stage is IDLE, so this does
        // nothing.
        if (stage != PlaybackStage.PAUSE || !prepared) return
        if (handleFocus) requestFocus()
        player.start()
        dispatchStage(PlaybackStage.PLAYING)
        timerTaskManager.startToUpdateProgress()
    }

    override fun release() {
        // stopMusic runs before the maps are cleared, so the tagged listeners still hear that last
        // IDLE.
        stopMusic()
        timerTaskManager.removeUpdateProgressTask()
        eventListeners.clear()
        progressListeners.clear()
        currSong = null
    }

    override fun isPlaying(): Boolean = stage == PlaybackStage.PLAYING

    override fun isPaused(): Boolean = stage == PlaybackStage.PAUSE

    /**
     * ERROR counts as idle because every path that reports it leaves no player.
     */
    override fun isIdle(): Boolean = stage == PlaybackStage.IDLE || stage == PlaybackStage.ERROR

    override fun isCurrMusicIsPlaying(songId: String): Boolean {
        return currSong?.songId == songId && isPlaying()
    }

    override fun handleAudioFocus(handle: Boolean): IPlayerControl {
        handleFocus = handle
        if (!handle) abandonFocus()
        return this
    }

    override fun isLoopWhenCompletion(loop: Boolean): IPlayerControl {
        this.loop = loop
        mediaPlayer?.isLooping = loop
        return this
    }

    override fun onDerailleur(refer: Boolean, multiple: Float) {
        // refer multiplies the current speed, otherwise multiple replaces it: at 1.5, a refer call
        // with 2 gives 3. A result of 0 or less falls back to 1.
        speed = if (refer) speed * multiple else multiple
        if (speed <= 0f) speed = 1f
        val player = mediaPlayer ?: return
        // Before prepare only the field changes, and onPrepared applies it.
        if (prepared) applySpeed(player)
    }

    override fun getDerailleur(): Float = speed

    override fun playbackState(): MutableLiveData<PlaybackStage> = stageLiveData

    override fun getAudioStreamType(): Int = streamType

    override fun setAudioStreamType(audioStreamType: Int) {
        streamType = audioStreamType
        currSong?.currAudioStreamType = audioStreamType
        if (mediaPlayer != null) applyRoute()
    }

    override fun getNowPlayingSongId(): String = currSong?.songId.orEmpty()

    override fun getNowPlayingSongInfo(): SongInfo? = currSong

    override fun getPlayingPosition(): Long {
        val player = mediaPlayer ?: return 0L
        return if (prepared) player.currentPosition.toLong() else 0L
    }

    override fun getDuration(): Long {
        val player = mediaPlayer ?: return 0L
        return if (prepared) player.duration.toLong().coerceAtLeast(0L) else 0L
    }

    override fun seekTo(position: Int, isPlayWhenPaused: Boolean) {
        val player = mediaPlayer ?: return
        if (!prepared) return
        // The target is clamped to 0..duration, with a negative duration counted as 0.
        player.seekTo(position.coerceIn(0, player.duration.coerceAtLeast(0)))
        if (isPlayWhenPaused && isPaused()) restoreMusic()
    }

    override fun rewind(millis: Long) {
        // For example, at 3000 ms, rewind(5000) seeks to 0.
        seekTo((getPlayingPosition() - millis).coerceAtLeast(0L).toInt(), false)
    }

    override fun fastForward(millis: Long) {
        seekTo((getPlayingPosition() + millis).coerceAtMost(getDuration()).toInt(), false)
    }

    override fun setVolume(volume: Float) {
        // Clamped to 0..1 and kept for the next player and for focus ducking.
        this.volume = volume.coerceIn(0f, 1f)
        mediaPlayer?.setVolume(this.volume, this.volume)
    }

    override fun addPlayerEventListener(listener: OnPlayerEventListener, tag: String) {
        eventListeners[tag] = listener
    }

    override fun removePlayerEventListener(tag: String) {
        eventListeners.remove(tag)
    }

    override fun setOnPlayProgressListener(listener: OnPlayProgressListener) {
        // Without a tag, the simple name of the listener's enclosing class is the key, so two
        // untagged listeners made in the same class replace each other.
        val owner = listener.javaClass.enclosingClass ?: listener.javaClass
        setOnPlayProgressListener(listener, owner.simpleName)
    }

    override fun setOnPlayProgressListener(listener: OnPlayProgressListener, tag: String) {
        progressListeners[tag] = listener
    }

    override fun removeProgressListener(tag: String) {
        progressListeners.remove(tag)
    }

    private fun releasePlayer() {
        timerTaskManager.stopToUpdateProgress()
        abandonFocus()
        // The callbacks are detached first, so no event from this player arrives after it is
        // released.
        mediaPlayer?.let { player ->
            player.setOnPreparedListener(null)
            player.setOnCompletionListener(null)
            player.setOnErrorListener(null)
            // stop is only attempted after prepare, and runCatching keeps a throw from skipping
            // the release.
            runCatching { if (prepared) player.stop() }
            player.release()
            // The route is only restored when a player existed.
            restoreRoute()
        }
        mediaPlayer = null
        prepared = false
    }

    private fun audioAttributes(): AudioAttributes {
        // 1 selects voice-communication usage with speech content; every other type plays as media
        // music.
        val usage = if (streamType == 1) AudioAttributes.USAGE_VOICE_COMMUNICATION else AudioAttributes.USAGE_MEDIA
        val contentType = if (streamType == 1) AudioAttributes.CONTENT_TYPE_SPEECH else AudioAttributes.CONTENT_TYPE_MUSIC
        return AudioAttributes.Builder().setUsage(usage).setContentType(contentType).build()
    }

    /** Earpiece (1) plays in communication mode with the speakerphone off, the others normally. */
    @Suppress("DEPRECATION")
    private fun applyRoute() {
        val manager = audioManager ?: return
        if (streamType == 1) {
            manager.mode = AudioManager.MODE_IN_COMMUNICATION
            manager.isSpeakerphoneOn = false
        } else {
            manager.mode = AudioManager.MODE_NORMAL
            // Outside earpiece mode the speakerphone is on only for ST.MODE_NORMAL.
            manager.isSpeakerphoneOn = streamType == ST.MODE_NORMAL
        }
    }

    /** Leaves communication mode once earpiece playback ends. */
    private fun restoreRoute() {
        val manager = audioManager ?: return
        // Checked against the current streamType, so a type set through setAudioStreamType while
        // playing decides whether the mode is reset.
        if (streamType == 1 && manager.mode == AudioManager.MODE_IN_COMMUNICATION) {
            manager.mode = AudioManager.MODE_NORMAL
        }
    }

    private fun applySpeed(player: MediaPlayer) {
        try {
            // A non-zero speed makes setPlaybackParams start the player, so a player that was
            // paused is paused again.
            val wasPaused = !player.isPlaying
            player.playbackParams = player.playbackParams.setSpeed(speed)
            if (wasPaused && stage == PlaybackStage.PAUSE) player.pause()
        } catch (e: Exception) {
            KLog.i(TAG, "set speed error: ${e.message}")
        }
    }

    private fun requestFocus() {
        val manager = audioManager ?: return
        // Asks for transient gain; the request is built once and reused until abandonFocus clears
        // it.
        val request = focusRequest ?: AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
            .setAudioAttributes(audioAttributes())
            .setOnAudioFocusChangeListener(this, mainHandler)
            .build()
            .also { focusRequest = it }
        manager.requestAudioFocus(request)
    }

    private fun abandonFocus() {
        val request = focusRequest ?: return
        audioManager?.abandonAudioFocusRequest(request)
        focusRequest = null
    }

    private fun dispatchStage(
        newStage: String,
        lastSong: SongInfo? = null,
        errorMsg: String? = null,
        isStop: Boolean = false
    ) {
        // stage changes at once on the calling thread, while listeners may hear about it later
        // through the handler.
        stage = newStage
        val playbackStage = PlaybackStage(newStage, currSong, lastSong, errorMsg, isStop)
        val notify = Runnable {
            stageLiveData.value = playbackStage
            globalStageListener?.onPlaybackStageChange(playbackStage)
            eventListeners.values.toList().forEach { it.onPlaybackStageChange(playbackStage) }
        }
        // From a worker thread the notification is posted, so the LiveData value and all listeners
        // are always set on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) notify.run() else mainHandler.post(notify)
    }

    companion object {
        private const val TAG = "PlayerControl"
    }
}
