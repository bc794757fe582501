/*
 * Pairs one notice event with the panel that animates it, and hands control back to the queue
 * singleton afterwards.
 */
package com.ixbevia.coslove.mvp.live.chatworld.notice

import com.ixbevia.coslove.bean.PlayCallBack
import com.ixbevia.coslove.bean.RedPacketNoticeEvent
import com.ixbevia.coslove.utils.config.LogUtils

data class RedPacketNoticeEventWrapper(
    private var bean: RedPacketNoticeEvent,
    private var danmukFD: RedPocketNoticePanelView,
) {

    fun startAnimal() {
        LogUtils.d("播放动画")
        playAnimalByLevel(bean, danmukFD)
    }


    private fun playAnimalByLevel(
        bean: RedPacketNoticeEvent, danmukFD: RedPocketNoticePanelView
    ) {
        // With no redPacketInfo nothing plays, so advancing at once keeps curEvent from blocking
        // the queue.
        if (bean.redPacketInfo == null) {
            RedPacketNoticeEventQueueManager.instance.scheduleNext()
        } else {
            danmukFD.addAndPlay(bean, object : PlayCallBack {
                override fun onEnd() {
                    LogUtils.d("播放结束，继续播放下一个")
                    // Runs after the panel finishes and starts the next queued event.
                    RedPacketNoticeEventQueueManager.instance.scheduleNext()
                }
            })
        }
    }


}
