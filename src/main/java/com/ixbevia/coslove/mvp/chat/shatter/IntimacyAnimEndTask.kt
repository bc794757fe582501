/*
 * Runs after the level-up SVGA finishes: it clears the shatter's animation flag and hides the SVGA
 * view if the binding still exists.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import android.view.View
import com.ixbevia.coslove.databinding.ShatterChatTopBarBinding

/** 升级 SVGA 播放完成后的收尾任务：标记动画结束 + 隐藏 SVGA 控件。 */
class IntimacyAnimEndTask(private val shatter: IntimacyShatter) : Runnable {
    override fun run() {
        shatter.isAnimRunning = false
        shatter.binding?.intimacySvga?.visibility = View.GONE
    }
}
