/*
 * Shows the theater background as a still image or a looping video, following the conversation the
 * activity-scoped TheaterViewModel publishes. Each emitted conversation gives a URL and a type; if
 * the conversation has no URL, both come from the current plot instead. A change of type goes
 * through the handler methods, which reset the views. A new URL with the same type goes through
 * the change methods, which switch more smoothly. Two VideoViews take turns for video, and a state
 * listener releases the idle one once the new one is playing.
 */
package com.ixbevia.coslove.mvp.theater

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.ixbevia.coslove.databinding.FragmentTheaterBgBinding
import com.ixbevia.coslove.manager.asTheaterPath
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.lib.common.ui.BaseBindingFragmentX
import com.teltevia.glidedslib.loadImage
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

class BackgroundFragment : BaseBindingFragmentX<FragmentTheaterBgBinding>() {

    private var viewModel: TheaterViewModel? = null

    override fun initView(savedInstanceState: Bundle?) {
        // If this throws, for example because the fragment is not attached, viewModel stays null
        // and initData observes nothing.
        runCatching {
            viewModel = ViewModelProvider(requireActivity()).get(TheaterViewModel::class.java)
        }
        initData()
    }

    private var currBgUrl: String? = null
    /**
     * Starts at 0, which is neither 1 nor 3, so the first conversation with a known type takes the
     * full-switch branch.
     */
    private var currBgType: Int = 0
    private fun initData(){
        viewModel?.conversationLd?.observe(this) {
            if (it == null){
                return@observe
            }
            var bgType: Int = it.backgroundType
            var bgUrl: String? = it.backgroundUrl?.asTheaterPath()
            if (bgUrl.isNullOrEmpty()) {
                // The fallback replaces the type as well as the URL, so the plot's pair is used
                // together.
                bgUrl = viewModel?.currPlot?.backgroundUrl?.asTheaterPath()
                bgType = viewModel?.currPlot?.backgroundType.orDef()
            }
            LogUtils.i("加载背景的图片路径是：${bgUrl}")
            // Example: an image background (type 1) followed by a video conversation (type 3)
            // calls handlerMp4Bg. A second video with a new URL calls changeMp4Bg. Any other type
            // is recorded here but draws nothing.
            if (bgType != currBgType) {
                currBgUrl = bgUrl
                currBgType = bgType
                when (bgType) {
                    1 -> {
                        /**图片背景*/
                        handlerImageBg(bgUrl)
                    }
                    3 -> {
                        /**视频背景*/
                        handlerMp4Bg(bgUrl)
                    }
                    else -> {
                    }
                }
            } else if (currBgUrl != bgUrl) {
                currBgUrl = bgUrl
                when (bgType) {
                    1 -> {
                        /**图片背景*/
                        changeImageBg(bgUrl)
                    }
                    3 -> {
                        /**视频背景*/
                        changeMp4Bg(bgUrl)
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Releases and hides both players before loading, so no video keeps running behind the image.
     */
    private fun handlerImageBg(bgUrl: String?) {
        binding?.bgImageView?.visibility = View.VISIBLE
        binding?.videoView1?.release()
        binding?.videoView2?.release()
        binding?.videoView1?.visibility = View.GONE
        binding?.videoView2?.visibility = View.GONE
        binding?.bgImageView.loadImage(bgUrl)
    }

    private fun changeImageBg(bgUrl: String?) {
        binding?.bgImageView?.visibility = View.VISIBLE
        binding?.videoView1?.release()
        binding?.videoView2?.release()
        binding?.videoView1?.visibility = View.GONE
        binding?.videoView2?.visibility = View.GONE

        binding?.bgImageView?.loadImage(bgUrl) {
            // keep the current picture shown while the new one loads
            binding?.bgImageView?.drawable?.let { placeholder(it) }
        }
    }

    /**
     * Always restarts on videoView1 with a fade-in. bgImageView stays visible until playback
     * begins, so there is no blank gap.
     */
    private fun handlerMp4Bg(bgUrl: String?) {
        useVideoView = 1
        binding?.videoView2?.release()
        binding?.videoView2?.visibility = View.GONE
        startPlayVideo(bgUrl, binding?.videoView1, true)
    }

    /**
     * Loads the new URL into whichever view is idle. The listener in startPlayVideo hides the old
     * view only after the new one plays.
     */
    private fun changeMp4Bg(bgUrl: String?) {
        when (useVideoView) {
            1 -> {
                useVideoView = 2
                startPlayVideo(bgUrl, binding?.videoView2, false)
            }
            2 -> {
                useVideoView = 1
                startPlayVideo(bgUrl, binding?.videoView1, false)
            }
            else -> {
            }
        }
    }

    /**
     * Index (1 or 2) of the VideoView that holds, or is about to hold, the active background.
     */
    var useVideoView = 1
    var mp4Anim: ObjectAnimator? = null

    /**
     * An empty or null URL returns before any view is touched. The views then stay as the caller
     * left them.
     */
    private fun startPlayVideo(bgUrl: String?, videoView: VideoView?, needAnim: Boolean) {
        if (bgUrl.isNullOrEmpty()) {
            return
        }
        videoView?.setLooping(true)
        videoView?.setUrl(bgUrl)
        videoView?.visibility = View.VISIBLE
        videoView?.addOnStateChangeListener(object : BaseVideoView.SimpleOnStateChangeListener() {
            override fun onPlayStateChanged(playState: Int) {
                super.onPlayStateChanged(playState)
                // useVideoView is read here when the state changes, not when the listener is
                // added. It therefore names whichever view was chosen last.
                if (playState == VideoView.STATE_PLAYING) {
                    if (needAnim) {
                        binding?.bgImageView?.visibility = View.GONE
                        // Fades from alpha 0 to 1 over 500 ms. The animator is kept so
                        // onDestroyView can cancel it.
                        mp4Anim = ObjectAnimator.ofFloat(videoView, View.ALPHA, 0f, 1f)
                        mp4Anim?.duration = 500
                        mp4Anim?.start()
                    }
                    // Example: changeMp4Bg moved from 1 to 2 and videoView2 reached STATE_PLAYING.
                    // videoView1 is released here.
                    if (useVideoView == 1) {
                        binding?.videoView2?.release()
                        binding?.videoView2?.visibility = View.GONE
                    } else {
                        binding?.videoView1?.release()
                        binding?.videoView1?.visibility = View.GONE
                    }
                }
            }
        })
        videoView?.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mp4Anim?.cancel()
        // Resets the tracking state so that a recreated view starts with a full switch rather than
        // a transition.
        useVideoView = 1
        currBgUrl = null
        currBgType = 0
        binding?.videoView1?.release()
        binding?.videoView2?.release()
    }
}
