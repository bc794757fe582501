/*
 * Each JSON chapter payload from upstream is turned into a chat message by the
 * StoryChapterDetailShatter that impl provides, tagged "CLICK_NEXT_CHAPTER", and the result is
 * forwarded downstream.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import kotlinx.coroutines.flow.FlowCollector

internal class ChapterContentCollector<T>(
    private val collector: FlowCollector<ChatMsgInfo?>,
    private val impl: StoryChatRecycleViewShatterImpl,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast throws ClassCastException if upstream emits anything other than a JSONObject.
        val json = value as JSONObject
        // If impl has no such shatter, the safe call yields null and null is emitted; the item is
        // not skipped.
        collector.emit(
            impl.getShatter<StoryChapterDetailShatter>()
                ?.handlerChapterContentMsg(json, "CLICK_NEXT_CHAPTER")
        )
    }
}
