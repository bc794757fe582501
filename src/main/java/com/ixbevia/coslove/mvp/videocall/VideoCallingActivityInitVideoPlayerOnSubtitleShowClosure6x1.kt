/*
 * Subtitle task callback that sends each subtitle to the activity's own-side or other-side display
 * and, on pause, shows a tap prompt unless playback already completed.
 */
package com.ixbevia.coslove.mvp.videocall

import android.view.View

class VideoCallingActivityInitVideoPlayerOnSubtitleShowClosure6x1(private val activity: VideoCallingActivity): ShowSubtitleTask.SubtitleTaskCallback{
    override fun onShowSubtitle(isMe: Boolean, msg: String, duration: Int) {
        if (isMe){
            activity.showSelfSubtitle(msg, duration)
        }
        else{
            activity.showElseSubtitle(msg, duration)
        }

    }

    override fun onPause() {
        // Once playback has completed, a pause leaves video taps and the prompt untouched.
        if (activity.isPlayCompletion){
            return
        }
        activity.canClickVideo = true
        activity.binding.tipText.text = "点击任意位置回复并继续"
        activity.binding.tipLayout.visibility = View.VISIBLE
    }
}
