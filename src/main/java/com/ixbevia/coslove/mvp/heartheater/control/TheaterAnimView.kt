/*
 * Shows one conversation as a single media item (mp3 audio, an image, an SVGA animation or an mp4
 * video), chosen by the suffix of its media URL, with an optional separate audio track played
 * alongside. Each recognised type signals its end in its own way, and each reports that end with
 * jumpNextConversation(null): the music player's IDLE stage, a two-second timer for images, the
 * SVGA finish callback or the video's completed state. A URL with any other suffix shows nothing
 * and does not advance. Two players are created in init, and on detach both are stopped and the
 * video view is released.
 */
package com.ixbevia.coslove.mvp.heartheater.control

import android.content.Context
import android.view.View
import com.ixbevia.coslove.R
import com.ixbevia.coslove.bean.ConversationBean
import com.ixbevia.coslove.bean.OptionBean
import com.ixbevia.coslove.databinding.MomentsTheaterAnimBinding
import com.ixbevia.coslove.mvp.heartheater.res.asHeartTheaterPath
import com.ixbevia.coslove.player.OnPlayerEventListener
import com.ixbevia.coslove.player.PlaybackStage
import com.ixbevia.coslove.player.SimpleCosPlayer
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.inflate
import com.teltevia.glidedslib.loadImage
import com.opensource.svgaplayer.SVGACallback
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

/**
 * 剧场分镜-动画剧场式显示
 */
class TheaterAnimView(context: Context) : BaseDialogueControl(context) {

    /**
     * Assigned in init and never reassigned here; every access uses safe calls.
     */
    private var binding: MomentsTheaterAnimBinding?

    private var musicPlayer: SimpleCosPlayer? = null
    /**
     * Kept apart from musicPlayer, which carries the end-of-play listener, so the end of this
     * track never advances the conversation.
     */
    private var audioPlayer: SimpleCosPlayer? = null

    init {
        val root = R.layout.moments_theater_anim.inflate(context)
        binding = MomentsTheaterAnimBinding.bind(root)
        // -1 is MATCH_PARENT for both width and height, so the inflated layout fills this view.
        addView(root, -1, -1)
        musicPlayer = SimpleCosPlayer.create(context)
        audioPlayer = SimpleCosPlayer.create(context)
        //音乐播放监听
        musicPlayer?.with()?.addPlayerEventListener(object : OnPlayerEventListener {
            override fun onPlaybackStageChange(stage: PlaybackStage) {
                // Only an IDLE stage with isStop false counts as a natural end; an IDLE flagged as
                // stopped is ignored.
                if (stage.stage == "IDLE" && !stage.isStop) {
                    //播放结束
                    KLog.i("剧场式","TheaterAnimView 播放结束 jumpNextConversation")
                    conversationListener?.jumpNextConversation(null)
                }
            }
        }, "musicPlayer")
    }

    override fun onSetUpConversation(
        preConversation: ConversationBean?,
        nextConversation: ConversationBean?,
        conversation: ConversationBean,
        userSelectOpt: OptionBean?
    ) {
        // Runs first so that conversation, userSelectOpt and the base player are set before
        // rendering.
        super.onSetUpConversation(preConversation, nextConversation, conversation, userSelectOpt)
        //渲染-设置图片或视频资源
        var url: String? = conversation.contentObj?.mediaUrl?.let { asHeartTheaterPath(it) }
        if (!url.isNullOrEmpty()) {
            // Matches on the raw suffix: for example, a URL ending in "song.mp3" goes to
            // musicPlayer, whose IDLE listener later advances the conversation.
            if (url.endsWith("mp3")) {
                musicPlayer?.with()?.handleAudioFocus(false)?.playMusicByUrl(url)
            } else if (url.endsWith("jpg") || url.endsWith("jpeg") || url.endsWith("png")) {
                binding?.ivImage?.visibility = View.VISIBLE
                binding?.ivImage?.let {
                    loadImage(it, url)
                }
                // Images have no end event, so the conversation advances after a fixed 2000 ms
                // delay posted on the image view.
                binding?.ivImage?.postDelayed({
                    KLog.i("剧场式","TheaterAnimView 图片显示 jumpNextConversation")
                    conversationListener?.jumpNextConversation(null)
                }, 2000)
            } else if (url.endsWith("svga")) {
                binding?.ivSvga?.visibility = View.VISIBLE
                binding?.ivSvga?.let {
                    loadImage(it, url) {
                        //定制
                        asSvga()
                    }
                }
                //动画播放监听
                binding?.ivSvga?.setCallback(object : SVGACallback {
                    override fun onPause() {

                    }

                    // Only onFinished advances; pause, repeat and per-frame steps are ignored.
                    override fun onFinished() {
                        KLog.i("剧场式","TheaterAnimView svga jumpNextConversation")
                        conversationListener?.jumpNextConversation(null)
                    }

                    override fun onRepeat() {

                    }

                    override fun onStep(frame: Int, percentage: Double) {

                    }
                })

            } else if (url.endsWith("mp4")) {
                binding?.videoView?.visibility = View.VISIBLE
                binding?.videoView?.setUrl(url)
                // With looping off, playback reaches STATE_PLAYBACK_COMPLETED, which the listener
                // below relies on to advance.
                binding?.videoView?.setLooping(false)
                //视频播放监听
                binding?.videoView?.addOnStateChangeListener(object :
                    BaseVideoView.SimpleOnStateChangeListener() {
                    override fun onPlayStateChanged(playState: Int) {
                        when (playState) {
                            VideoView.STATE_PLAYBACK_COMPLETED -> {
                                KLog.i("剧场式","TheaterAnimView mp4 jumpNextConversation")
                                //播放完毕
                                conversationListener?.jumpNextConversation(null)
                            }
                        }
                    }
                })
                // Playback starts only after the URL and the state listener are set, so the
                // completion state is observed.
                binding?.videoView?.start()
            }
        }
        // Runs independently of the media branch, even when mediaUrl is absent; a null or empty
        // audio string skips it.
        conversation.contentObj?.audio?.takeIf {
            it.isNotEmpty()
        }?.let {
            audioPlayer?.with()?.handleAudioFocus(false)?.playMusicByUrl(conversation.contentObj?.audio)
        }
    }

    /**
     * Like the base class, there is no exit animation, so onEnd runs at once.
     */
    override fun playExitAnimation(onEnd: () -> Unit) {
        onEnd.invoke()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removed by the same "musicPlayer" key used in init, and before stopMusic, so stopping
        // cannot reach the handler that advances the conversation.
        musicPlayer?.with()?.removePlayerEventListener("musicPlayer")
        musicPlayer?.with()?.stopMusic()
        audioPlayer?.with()?.stopMusic()
        // Releases the video player, which completes the teardown of the music, audio and video
        // sources.
        binding?.videoView?.release()
    }
}
