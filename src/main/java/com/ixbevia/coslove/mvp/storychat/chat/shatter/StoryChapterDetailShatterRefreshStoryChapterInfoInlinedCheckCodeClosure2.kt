package com.ixbevia.coslove.mvp.storychat.chat.shatter

import com.alibaba.fastjson.JSONObject
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows the error message as a toast, if any, and prints the stack trace.
 */
class StoryChapterDetailShatterRefreshStoryChapterInfoInlinedCheckCodeClosure2 : suspend (FlowCollector<in JSONObject>, Throwable) -> Unit {

    override suspend operator fun invoke(collector: FlowCollector<in JSONObject>, error: Throwable) {
        collector.apply {
            // A null or empty message shows no toast, so a rejection without text fails silently
            // on screen.
            error.message?.takeIf { it.isNotEmpty() }?.let {
                ToastUtils.show(it)
            }
            // The stack trace prints for every error, whether or not a toast was shown.
            error.printStackTrace()
        }
    }
}
