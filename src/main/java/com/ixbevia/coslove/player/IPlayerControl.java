package com.ixbevia.coslove.player;

import androidx.lifecycle.MutableLiveData;

/**
 * Controls one audio player: what to play, how to play it (focus, loop, speed, volume, route) and
 * who is told about its stages and progress.
 */
public interface IPlayerControl {

    /** Plays the audio at {@code url} (http(s) url or local path); the url is also its id. */
    void playMusicByUrl(String url);

    void playMusicByInfo(SongInfo songInfo);

    /** Stops and releases the current song; the stage becomes IDLE with isStop true. */
    void stopMusic();

    void pauseMusic();

    /** Resumes a paused song. */
    void restoreMusic();

    /** Stops playback and drops all listeners. */
    void release();

    boolean isPlaying();

    boolean isPaused();

    boolean isIdle();

    /** Whether the song with {@code songId} is the current one and is playing. */
    boolean isCurrMusicIsPlaying(String songId);

    /** Whether playback requests (and gives up on loss) the audio focus; true by default. */
    IPlayerControl handleAudioFocus(boolean handle);

    /** Whether the next songs start over when they reach the end. */
    IPlayerControl isLoopWhenCompletion(boolean loop);

    /**
     * Changes the playback speed: with {@code refer} the current speed is multiplied by
     * {@code multiple}, otherwise {@code multiple} becomes the speed.
     */
    void onDerailleur(boolean refer, float multiple);

    /** The playback speed, 1 for normal. */
    float getDerailleur();

    /** The current stage, updated on the main thread. */
    MutableLiveData<PlaybackStage> playbackState();

    /** The output route: {@link ST#MODE_NORMAL} speaker, 1 earpiece, 2 headset. */
    int getAudioStreamType();

    void setAudioStreamType(int audioStreamType);

    /** Id of the current song, empty when none. */
    String getNowPlayingSongId();

    SongInfo getNowPlayingSongInfo();

    /** Position in the current song, milliseconds. */
    long getPlayingPosition();

    /** Length of the current song, milliseconds; 0 before it is prepared. */
    long getDuration();

    void seekTo(int position, boolean isPlayWhenPaused);

    void rewind(long millis);

    void fastForward(long millis);

    void setVolume(float volume);

    void addPlayerEventListener(OnPlayerEventListener listener, String tag);

    void removePlayerEventListener(String tag);

    /**
     * Registers a progress listener under the simple name of the class that declares it (for an
     * anonymous listener, the class it is written in), the tag {@link #removeProgressListener}
     * takes.
     */
    void setOnPlayProgressListener(OnPlayProgressListener listener);

    void setOnPlayProgressListener(OnPlayProgressListener listener, String tag);

    void removeProgressListener(String tag);
}
