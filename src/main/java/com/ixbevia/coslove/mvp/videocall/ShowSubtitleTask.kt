/*
 * Shows one subtitle line of a scripted call and paces it from the audio durations held in the
 * shared VideoInfo. After that line's audio length it either pauses the player or chains to the
 * next task. Each run removes the head of captionDuration, so the tasks must run in sequence order
 * against the same VideoInfo. Callbacks run on the main looper, and finishTask drops the listener
 * along with any pending callback.
 */
package com.ixbevia.coslove.mvp.videocall

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.aliyun.player.AliPlayer
import com.ixbevia.coslove.bean.VideoInfo
import com.ixbevia.coslove.utils.optimus.OptimusTask

class ShowSubtitleTask(
    val data: String,
    private val videoInfo: VideoInfo?,
    private val aliPlayer: AliPlayer?,
    var listener: SubtitleTaskCallback?,
) : OptimusTask() {


    interface SubtitleTaskCallback {

        fun onPause()

        fun onShowSubtitle(isMe: Boolean, msg: String, duration: Int)
    }


    private val handler = Handler(Looper.getMainLooper())

    companion object {
        const val TAG = "ShowSubtitleTask"
    }

    override fun doTask() {
        val isMe = this.data.startsWith("user->")
        // The message text follows a full-width colon; if none is found, indexOf gives -1 and
        // substring(0) keeps the whole string.
        val index = this.data.indexOf("：")
        val realMsg = this.data.substring(index + 1)
        val captionDuration = this.videoInfo?.captionDuration ?: arrayListOf()
        var duration = 0f
        var soundDuration = 0
        if (captionDuration.size > 0) {
            soundDuration = captionDuration[0]
            Log.i(
                TAG,
                "soundDuration = $soundDuration length=${realMsg.length}"
            )
            // Gives the per-character reveal interval: 6000 ms of audio and 20 characters give
            // (6000 - 2000) / 20 = 200 ms.
            duration = (soundDuration.toFloat() - 2000) / realMsg.length
        }
        // A 50 ms floor covers short audio, and also the case with no duration left, where
        // duration stays 0.
        if (duration < 50f) {
            duration = 50f
        }
        Log.i(TAG, "duration = $duration")
        this.listener?.onShowSubtitle(isMe, realMsg, duration.toInt())
        if (captionDuration.size > 0) {
            // Consuming the head lets the next task read the next line's duration from the same
            // list.
            captionDuration.removeAt(0)
        }
        val sequence = this.getSequence()
        Log.i(TAG, "第 ${sequence} 句音频时长=$soundDuration 字幕=${this.data}")
        val stopLine = videoInfo?.stopLine ?: arrayListOf()
        // Clears only this task's own pending callback, because each task creates its own handler.
        handler.removeCallbacksAndMessages(null)
        val startTime = System.currentTimeMillis()
        // Fires after the line's audio length, or at once when no duration was available.
        // Sequences listed in stopLine pause the player instead of advancing to the next task.
        handler.postDelayed({
            if (stopLine.contains(sequence)) {
                Log.i(
                    TAG,
                    "第 ${sequence} 句字幕 暂停，多长=${System.currentTimeMillis() - startTime}"
                )
                this.aliPlayer?.pause()
            } else {
                this.doNextTask()
            }
            // Runs in both branches once the line's time is up.
            this.listener?.onPause()
        }, soundDuration.toLong())
    }

    override fun finishTask() {
        this.listener = null
        this.handler.removeCallbacksAndMessages(null)
    }

}
