/*
 * Logs each chapter info, hands it to the shatter, and then emits it downstream.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.KLog
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands each chapter info to the shatter before passing it on.
 */
class StoryChapterInfoMapCollector<T>(
    private val unsafeFlow: FlowCollector<JSONObject>,
    private val shatter: StoryChapterDetailShatter
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as JSONObject).apply {
            KLog.i("StoryChatRoundManager", "请求 currentChapterInfo")
            // The shatter handles the object before downstream sees it, and both receive the same
            // instance; an exception thrown here stops the emit.
            shatter.handlerChapterInfo(this)
            unsafeFlow.emit(this)
        }
    }
}
