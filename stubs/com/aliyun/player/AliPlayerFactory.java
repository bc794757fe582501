/* Stand-in for the Aliyun Player SDK (com.aliyun.player): there is no decoder here, so prepare() ends in OnErrorListener (posted to the main thread) and nothing ever plays. */
package com.aliyun.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;

public class AliPlayerFactory {

    public static AliPlayer createAliPlayer(Context context) {
        return new UnavailablePlayer();
    }

    private static final class UnavailablePlayer implements AliPlayer {

        private static final int ERROR_CODE_UNAVAILABLE = -1;

        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private OnErrorListener errorListener;
        private PlayerConfig config = new PlayerConfig();
        private boolean released;

        @Override
        public void setTraceId(String traceId) {
        }

        @Override
        public void setOnErrorListener(OnErrorListener listener) {
            errorListener = listener;
        }

        @Override
        public void setOnPreparedListener(OnPreparedListener listener) {
        }

        @Override
        public void setOnCompletionListener(OnCompletionListener listener) {
        }

        @Override
        public void setOnInfoListener(OnInfoListener listener) {
        }

        @Override
        public void setOnStateChangedListener(OnStateChangedListener listener) {
        }

        @Override
        public void setOnSubtitleDisplayListener(OnSubtitleDisplayListener listener) {
        }

        @Override
        public void selectExtSubtitle(int trackIndex, boolean select) {
        }

        @Override
        public void selectTrack(int trackIndex) {
        }

        @Override
        public void setAutoPlay(boolean autoPlay) {
        }

        @Override
        public void setScaleMode(ScaleMode scaleMode) {
        }

        @Override
        public PlayerConfig getConfig() {
            return config;
        }

        @Override
        public void setConfig(PlayerConfig config) {
            if (config != null) {
                this.config = config;
            }
        }

        @Override
        public void setDataSource(UrlSource urlSource) {
        }

        @Override
        public void setDataSource(VidAuth vidAuth) {
        }

        @Override
        public void addExtSubtitle(String url) {
        }

        @Override
        public void prepare() {
            mainHandler.post(() -> {
                if (!released && errorListener != null) {
                    errorListener.onError(new ErrorInfo(ERROR_CODE_UNAVAILABLE,
                            "Aliyun player is not available", null));
                }
            });
        }

        @Override
        public void start() {
        }

        @Override
        public void pause() {
        }

        @Override
        public void stop() {
        }

        @Override
        public void setSurface(Surface surface) {
        }

        @Override
        public void surfaceChanged() {
        }

        @Override
        public void clearScreen() {
        }

        @Override
        public void release() {
            released = true;
            mainHandler.removeCallbacksAndMessages(null);
        }
    }
}
