/*
 * Handles the result of a voice download: a null or empty result is logged and shown as a toast,
 * otherwise it is passed to SimpleMediaPlayer.play.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.ixbevia.coslove.player.SimpleMediaPlayer
import com.ixbevia.coslove.utils.KLog
import com.hjq.toast.ToastUtils

internal object LiveChatRecordShatterPlayVoiceMsgClosure : Function1<String?, Unit> {
    override fun invoke(it: String?) {
        KLog.i("LiveChatRecordShatter", "点击播放音频,下载结果 = $it")
        if (it.isNullOrEmpty()) {
            KLog.i("LiveChatRecordShatter", "音频加载异常，下载结果为空")
            ToastUtils.show("音频加载异常，请稍后再试")
        } else {
            SimpleMediaPlayer.play(it)
        }
    }
}
