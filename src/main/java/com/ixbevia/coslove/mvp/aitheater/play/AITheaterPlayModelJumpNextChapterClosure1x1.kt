package com.ixbevia.coslove.mvp.aitheater.play

import com.ixbevia.coslove.utils.KLog

/**
 * Callback for a chapter whose plot failed to generate: the mission check already settles the
 * outcome, so only an unexpected state reaches here and it is only logged.
 */
internal object AITheaterPlayModelJumpNextChapterClosure1x1 : () -> Unit {
    override fun invoke() {
        // This only logs; playback is not moved from here.
        KLog.i("AITheaterTag", "生成情节错误，状态异常")
    }
}
