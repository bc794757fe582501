/*
 * Shows a conversation's background as stacked layers: a mask image for some conversation types,
 * then a still image, a pooled video or an SVGA/WebP animation, chosen by the background type.
 * setUpBackground resolves the URL and type, taking both from the current plot of the detail
 * shatter in the manager's cache when the conversation has no URL. It reloads only when the URL or
 * type differs from the values it last recorded in currBgUrl and currBgType. Each switch hides the
 * other layers, detaches any video and runs the overlay fade in showAnimView. onDestroy detaches
 * the video.
 */
package com.ixbevia.coslove.mvp.heartheater.shatter

import android.view.View
import android.view.ViewGroup
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.ConversationBean
import com.ixbevia.coslove.databinding.ShatterMomentsTheaterBgBinding
import com.ixbevia.coslove.mvp.heartheater.TheaterVideoPool
import com.ixbevia.coslove.mvp.heartheater.res.asHeartTheaterPath
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.keyboardmutual.animAlpha
import com.ixbevia.coslove.utils.kt.asOnline
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.parseColor
import com.teltevia.glidedslib.loadImage
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

class MomentsTheaterBackgroundShatter : Shatter() {

    /**
     * Last URL and type recorded by setUpBackground, compared with new values so an unchanged
     * background is not reloaded.
     */
    private var currBgUrl: String? = null
    private var currBgType: Int = 0

    // Binds the view lazily through the generated binding's static bind(View) method
    val binding: ShatterMomentsTheaterBgBinding
        get() {
            // The result is kept in viewBinding, so the reflective lookup of bind runs only on
            // first access; containView must already hold the inflated layout by then.
            if (viewBinding == null) {
                val method = ShatterMomentsTheaterBgBinding::class.java.getMethod("bind", View::class.java)
                viewBinding = method.invoke(null, containView) as ShatterMomentsTheaterBgBinding
            }
            return viewBinding as ShatterMomentsTheaterBgBinding
        }

    override fun getLayoutResId(): Int {
        return R.layout.shatter_moments_theater_bg
    }

    fun setUpBackground(conversation: ConversationBean?) {
        if (conversation == null) {
            return
        }
        // Conversation types 1, 2 and 5 show the mask; any other type hides it.
        if (conversation.type==1||conversation.type==2||conversation.type==5){
            KLog.i(TAG,"显示 bgMask")
            binding.bgMask.loadImage("ef2c1b8ba7614b4fb61dc24f77861bda.png".asOnline())
            binding.bgMask.visibility=View.VISIBLE
        }else{
            KLog.i(TAG,"隐藏 bgMask")
            binding.bgMask.visibility=View.GONE
        }
        var tempBgType = conversation.backgroundType
        var tempBgUrl = conversation.backgroundUrl?.asHeartTheaterPath()


        // The fallback replaces the type as well as the URL, with orDef supplying the type when
        // the shatter or plot is missing.
        if (tempBgUrl.isNullOrEmpty()) {
            val detailShatter = findDetailShatter()
            tempBgUrl = detailShatter?.currPlot?.backgroundUrl?.asHeartTheaterPath()
            val detailShatter2 = findDetailShatter()
            tempBgType = detailShatter2?.currPlot?.backgroundType.orDef()
        }
        KLog.i(TAG,"加载当前背景，背景类型是 = $tempBgType")
        KLog.i(TAG, "currBgUrl=$currBgUrl")
        KLog.i(TAG, "bgUrl    =$tempBgUrl")
        // With no URL from either source, nothing loads and the recorded URL and type stay as they
        // were.
        if (tempBgUrl.isNullOrEmpty()) {
            return
        }

        // Type 1 is a still image. For example, a second call with the same URL and type 1 skips
        // this block.
        if (tempBgType == 1 && (currBgUrl != tempBgUrl || currBgType != tempBgType)) {
            binding.svgaImage.alpha = 0f
            releaseVideo()
            binding.imageFg.loadImage(tempBgUrl)
            binding.imageFg.alpha = 1f
            showAnimView()
        }

        // Type 3 is a video from TheaterVideoPool; it is added to the layout only after it reports
        // play state 2 or 3.
        if (tempBgType == 3 && (currBgUrl != tempBgUrl || currBgType != tempBgType)) {
            binding.svgaImage.alpha = 0f
            binding.imageFg.alpha = 0f
            releaseVideo()
            val videoView = TheaterVideoPool.getVideoView(activity, tempBgUrl)
            videoView.isMute = false
            videoView.replay(true)

            videoView.addOnStateChangeListener(object : BaseVideoView.OnStateChangeListener {
                override fun onPlayerStateChanged(playerState: Int) {

                }

                override fun onPlayStateChanged(playState: Int) {
                    when (playState) {
                        // prepared / playing
                        2, 3 -> {
                            // The child count check keeps repeated state callbacks from adding the
                            // view twice. Removing it from any earlier parent first is needed
                            // because addView throws when a view already has a parent.
                            if (binding.videoLayout.childCount == 0) {
                                binding.videoLayout.postDelayed({
                                    if (videoView.parent != null) {
                                        (videoView.parent as ViewGroup).removeAllViews()
                                    }
                                    binding.videoLayout.addView(videoView)
                                    videoView.alpha = 1f
                                    showAnimView()
                                }, 200)
                            }
                        }
                    }
                }
            })
        }
        // Type 4 picks the layer by file suffix; a URL ending in neither leaves the layers
        // unchanged, though the URL and type are still recorded below.
        if (tempBgType == 4 && (currBgUrl != tempBgUrl || currBgType != tempBgType)) {
            val svga = tempBgUrl.endsWith("svga")
            val webp = tempBgUrl.endsWith("webp")
            if (svga) {
                binding.imageFg.alpha = 0f
                releaseVideo()
                binding.svgaImage.loadImage(tempBgUrl) { }
                binding.svgaImage.alpha = 1f
                showAnimView()
            }
            if (webp) {
                binding.svgaImage.alpha = 0f
                releaseVideo()
                binding.imageFg.loadImage(tempBgUrl) { }
                binding.imageFg.alpha = 1f
                showAnimView()
            }
        }


        // Recorded for any type, including those no block above handles.
        currBgType = tempBgType
        currBgUrl = tempBgUrl
    }

    // Looks up the detail shatter in the cache of the owning manager
    private fun findDetailShatter(): MomentsTheaterDetailShatter? {
        // With no fragment the activity-level manager's cache is used, otherwise the fragment
        // manager's; a missing cache gives null.
        val shatterCache = if (fragment == null) {
            shatterManager?.shatterCache
        } else {
            shatterManagerFragment?.shatterCache
        } ?: return null
        val tag = MomentsTheaterDetailShatter::class.java.simpleName
        var shatter = shatterCache.getShatter(tag)
        if (shatter == null && MomentsTheaterDetailShatter::class.java.isInterface) {
            val entry = shatterCache.cacheMap.entries.firstOrNull {
                it.value == null || it.value is MomentsTheaterDetailShatter
            } ?: return null
            val found = entry.value
            shatterCache.cacheMap[tag] = found
            shatter = found
        }
        // Gives null when the cached entry is missing or of another type.
        return shatter as? MomentsTheaterDetailShatter
    }

    /**
     * Restarts the attached video only while it is visible; releaseVideo sets alpha to 0.
     */
    fun replayVideoBg() {
        if (binding.videoLayout.childCount == 0) {
            return
        }
        val vv = binding.videoLayout.getChildAt(0) as VideoView
        if (vv.alpha == 1f) {
            vv.replay(true)
        }
    }

    /**
     * Clearing listeners stops later state callbacks from adding this video again; it is muted and
     * hidden before being detached.
     */
    private fun releaseVideo() {
        if (binding.videoLayout.childCount != 0) {
            val vv = binding.videoLayout.getChildAt(0) as VideoView
            vv.clearOnStateChangeListeners()
            vv.isMute = true
            vv.alpha = 0f
        }
        binding.videoLayout.removeAllViews()
    }

    // Fades a dark overlay out over the new background
    private fun showAnimView() {
        // Clearing first keeps repeated switches from stacking overlays.
        binding.alphaLayout.removeAllViews()
        val view = View(activity).also {
            it.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            it.setBackgroundColor("#E6000000".parseColor())
            it.alpha = 0f
        }
        binding.alphaLayout.addView(view)
        // The view starts at alpha 0 and animAlpha takes it from 1 to 0 over 1000 ms.
        view.animAlpha(1f, 0f, 1000L)
    }

    /**
     * Detaches the video after the base teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        releaseVideo()
    }

    companion object {
        private const val TAG = "剧场式"
    }
}
