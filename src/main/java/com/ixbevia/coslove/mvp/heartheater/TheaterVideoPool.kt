/*
 * Caches one muted, invisible VideoView per URL and starts each view playing in advance.
 * addVideoPool creates and starts a view for a URL that isn't cached yet. getVideoView hands out
 * the cached view rebound to the caller's context, or on a miss creates, caches and returns a new
 * one. releaseVideoPool releases every player and empties the cache, and all of this shares one
 * map keyed by URL.
 */
package com.ixbevia.coslove.mvp.heartheater

import android.content.Context
import android.content.MutableContextWrapper
import android.graphics.Color
import android.util.Log
import android.view.ViewGroup
import com.ixbevia.lib.common.utils.AppUtils
import xyz.doikki.videoplayer.player.VideoView

object TheaterVideoPool {
    /**
     * Each URL maps to at most one view, because both adding and getting reuse an existing entry.
     */
    private var poolMap: HashMap<String, VideoView> = hashMapOf()


    /**
     * 释放视频对象池
     */
    fun releaseVideoPool() {
        poolMap.forEach {
            it.value.clearOnStateChangeListeners()   // 移除所有的播放状态监听器
            it.value.release()                       // 释放播放器
        }
        poolMap.clear()
    }

    /**
     * 将新的元素加入到视频对象池
     */
    fun addVideoPool(url: String) {
        if (!poolMap.containsKey(url)) {
            // 如果对象池中不含有当前元素
            val videoView = createVideoView(url)
            poolMap[url] = videoView
            Log.i("VideoPool", "添加视频缓存池 url=$url view=$videoView")
        }
    }


    private fun createVideoView(url: String): VideoView {
        // Wrapping the application context in a MutableContextWrapper lets getVideoView swap in
        // the caller's context later without recreating the view.
        val videoView = VideoView(MutableContextWrapper(AppUtils.getApplication()))
        videoView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        videoView.alpha = 0f
        videoView.setPlayerBackgroundColor(Color.TRANSPARENT)
        videoView.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP)  // 铺满全屏

        videoView.release()  // 先释放播放器
        videoView.clearOnStateChangeListeners()  // 清空之前的监听器
        videoView.setEnableAudioFocus(false)
        videoView.setUrl(url)
        // Playback starts at once, muted and fully transparent, before the view is attached
        // anywhere.
        videoView.start()
        videoView.setMute(true)
        return videoView
    }

    fun getVideoView(context: Context, url: String): VideoView {
        val videoView = poolMap[url]
        if (videoView != null) {
            // Removing every child of the old parent detaches this view, so the caller can add it
            // to a new parent.
            if (videoView.parent != null) {
                (videoView.parent as ViewGroup).removeAllViews()
            }
            (videoView.context as MutableContextWrapper?)?.setBaseContext(context)

            // Listeners from the previous use are dropped and alpha is reset to 0, so the caller
            // must attach its own listeners and make the view visible.
            videoView.clearOnStateChangeListeners()   // 移除所有的播放状态监听器
            videoView.alpha = 0f
            Log.i("VideoPool", "获取视频缓存 url=$url view=$videoView")
            return videoView
        } else {
            val newVideoView = createVideoView(url)

            Log.i("VideoPool", "获取视频缓存失败 url=$url view=$newVideoView")

            poolMap[url] = newVideoView
            return newVideoView
        }
    }
}
