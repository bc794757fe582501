package com.ixbevia.coslove.player;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A playback stage of a player together with the song it concerns.
 *
 * <p>{@link #getStage()} is one of {@link #IDLE}, {@link #BUFFERING}, {@link #PLAYING},
 * {@link #PAUSE}, {@link #SWITCH} and {@link #ERROR}. An IDLE stage has {@link #isStop()} true when
 * playback was stopped by a call, false when the song played to its end.
 */
public final class PlaybackStage {
    public static final String IDLE = "IDLE";
    public static final String BUFFERING = "BUFFERING";
    public static final String PLAYING = "PLAYING";
    public static final String PAUSE = "PAUSE";
    public static final String SWITCH = "SWITCH";
    public static final String ERROR = "ERROR";

    @NonNull
    private final String stage;
    @Nullable
    private final SongInfo songInfo;
    @Nullable
    private final SongInfo lastSongInfo;
    @Nullable
    private final String errorMsg;
    private final boolean stop;

    public PlaybackStage(@NonNull String stage, @Nullable SongInfo songInfo, @Nullable SongInfo lastSongInfo,
                         @Nullable String errorMsg, boolean stop) {
        this.stage = stage;
        this.songInfo = songInfo;
        this.lastSongInfo = lastSongInfo;
        this.errorMsg = errorMsg;
        this.stop = stop;
    }

    @NonNull
    public String getStage() {
        return stage;
    }

    /** The song this stage concerns. */
    @Nullable
    public SongInfo getSongInfo() {
        return songInfo;
    }

    /** The song played before, set when a new song replaced it. */
    @Nullable
    public SongInfo getLastSongInfo() {
        return lastSongInfo;
    }

    @Nullable
    public String getErrorMsg() {
        return errorMsg;
    }

    /** True for an IDLE stage reached by stopping rather than by finishing. */
    public boolean isStop() {
        return stop;
    }

    @NonNull
    @Override
    public String toString() {
        return "PlaybackStage{stage=" + stage + ", songId=" + (songInfo == null ? null : songInfo.getSongId())
                + ", errorMsg=" + errorMsg + ", isStop=" + stop + "}";
    }
}
