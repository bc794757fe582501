/* Stand-in for the Aliyun Player SDK (com.aliyun.player): player interface and its listener types. */
package com.aliyun.player;

import android.view.Surface;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;

public interface IPlayer {

    /**
     * This stub's enum has only SCALE_ASPECT_FILL, unlike the Aliyun Player SDK, whose ScaleMode
     * also offers SCALE_ASPECT_FIT and SCALE_TO_FILL.
     */
    enum ScaleMode {
        SCALE_ASPECT_FILL
    }

    final class PlayState {
        private final int state;

        public PlayState(int state) {
            this.state = state;
        }

        public int getPlayState() {
            return state;
        }

        @Override
        public String toString() {
            return String.valueOf(state);
        }
    }

    interface OnErrorListener {
        void onError(ErrorInfo errorInfo);
    }

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnInfoListener {
        void onInfo(InfoBean infoBean);
    }

    interface OnStateChangedListener {
        void onStateChanged(PlayState newState);
    }

    interface OnSubtitleDisplayListener {
        void onSubtitleExtAdded(int trackIndex, String url);

        void onSubtitleShow(int trackIndex, long id, String data);

        void onSubtitleHide(int trackIndex, long id);

        void onSubtitleHeader(int trackIndex, String header);
    }

    void setTraceId(String traceId);

    void setOnErrorListener(OnErrorListener listener);

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnStateChangedListener(OnStateChangedListener listener);

    void setOnSubtitleDisplayListener(OnSubtitleDisplayListener listener);

    void selectExtSubtitle(int trackIndex, boolean select);

    void selectTrack(int trackIndex);

    void setAutoPlay(boolean autoPlay);

    void setScaleMode(ScaleMode scaleMode);

    PlayerConfig getConfig();

    void setConfig(PlayerConfig config);

    void setDataSource(UrlSource urlSource);

    void setDataSource(VidAuth vidAuth);

    void addExtSubtitle(String url);

    void prepare();

    void start();

    void pause();

    void stop();

    void setSurface(Surface surface);

    void surfaceChanged();

    void clearScreen();

    void release();
}
