/*
 * Wraps a platform VideoView that fills this template view, and drives it from the asset, the mute
 * toggle and the container's pause, resume and release calls. Setting an asset model or player
 * data loads the path, but playback starts only when the player reports it is prepared. The
 * MediaPlayer is captured at that point so that volume changes can apply. The mute flag and the
 * paused position are kept in fields, so they last until the player is ready or resumed.
 */
package xyz.calretra.ad;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.asset.AssetModel;

/**
 * Template view that plays the ad's video asset; it pauses and resumes with the ad container.
 */
public class VideoView extends InteractiveRenderView implements PlayableChild, PlayerView {

    private final android.widget.VideoView player;
    /**
     * Null until the player is prepared and again after release; resume and applyVolume do nothing
     * while it is null.
     */
    private MediaPlayer mediaPlayer;
    private boolean muted;
    private int position;
    private PlayCallback playCallback;

    public VideoView(Context context) {
        super(context);
        player = new android.widget.VideoView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(player, params);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer = mp;
                applyVolume();
                mp.start();
                if (playCallback != null) {
                    playCallback.onPlayStart();
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (playCallback != null) {
                    playCallback.onPlayComplete();
                }
            }
        });
    }

    public void setPlayCallback(PlayCallback playCallback) {
        this.playCallback = playCallback;
    }

    @Override
    public void setAssetModel(AssetModel assetModel) {
        super.setAssetModel(assetModel);
        if (assetModel != null && assetModel.getVideo() != null) {
            // Passes the current mute flag, so a toggle made before the asset arrives is kept.
            setPlayerData(new PlayerData(assetModel.getVideo().getUrl(), muted));
        }
    }

    @Override
    public void setPlayerData(PlayerData playerData) {
        if (playerData == null || TextUtils.isEmpty(playerData.getUrl())) {
            return;
        }
        // Stored before the path is set, so applyVolume in onPrepared uses it.
        muted = playerData.isMuted();
        player.setVideoPath(playerData.getUrl());
    }

    public void toggleMute(MuteCallback callback) {
        // Before the player is prepared only the flag changes; onPrepared applies the volume
        // later.
        muted = !muted;
        applyVolume();
        if (callback != null) {
            callback.onMuteChanged(muted);
        }
    }

    private void applyVolume() {
        MediaPlayer mp = mediaPlayer;
        if (mp != null) {
            // Muted sets both channels to 0, unmuted sets them to full volume 1.
            float volume = muted ? 0f : 1f;
            mp.setVolume(volume, volume);
        }
    }

    @Override
    public void pause() {
        if (player.isPlaying()) {
            // Position in milliseconds, saved so that resume can seek back to it.
            position = player.getCurrentPosition();
            player.pause();
        }
    }

    @Override
    public void resume() {
        if (!player.isPlaying() && mediaPlayer != null) {
            player.seekTo(position);
            player.start();
        }
    }

    @Override
    public void release() {
        player.stopPlayback();
        mediaPlayer = null;
    }

    public interface MuteCallback {
        void onMuteChanged(boolean isMuted);
    }

    public interface PlayCallback {
        void onPlayStart();

        void onPlayComplete();
    }
}
