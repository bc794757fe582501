/*
 * Wraps a downstream collector so each chapter JSON is first saved and handled by the chapter
 * detail shatter, then forwarded unchanged.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import com.alibaba.fastjson.JSONObject

import kotlinx.coroutines.flow.FlowCollector

class EnterNextChapterCollector<T> constructor(private val collector: FlowCollector<JSONObject>, private val impl: StoryChatRecycleViewShatterImpl) :
    FlowCollector<T> {
    // Hands each chapter info to the chapter detail shatter before passing it on.
    override suspend fun emit(value: T) {
            (value as JSONObject).let { chapterInfo ->
                val shatter = if (impl.fragment == null) {
                    impl.shatterManager?.findShatterWithBackLayerId<StoryChapterDetailShatter>()
                } else {
                    impl.shatterManagerFragment?.findShatterWithBackLayerId<StoryChapterDetailShatter>()
                }
                shatter?.saveChapterInfo(chapterInfo)
                val downloadShatter = if (impl.fragment == null) {
                    impl.shatterManager?.findShatterWithBackLayerId<StoryChapterDetailShatter>()
                } else {
                    impl.shatterManagerFragment?.findShatterWithBackLayerId<StoryChapterDetailShatter>()
                }
                downloadShatter?.handlerChapterInfo(chapterInfo)
                // Emitted only after both shatter calls return, so downstream sees the chapter
                // after the shatter has it.
                collector.emit(chapterInfo)
            }
    }
}
