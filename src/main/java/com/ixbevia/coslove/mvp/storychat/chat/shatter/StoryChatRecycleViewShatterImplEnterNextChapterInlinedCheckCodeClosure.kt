/*
 * Applies the success check to an upstream flow of BaseHttpData when it is collected. Each collect
 * goes through a new EnterNextChapterCheckCodeCollector, which emits only the data payload or
 * throws on a failed response.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StoryChatRecycleViewShatterImplEnterNextChapterInlinedCheckCodeClosure(
    private val unsafeTransform: Flow<BaseHttpData<JSONObject>>
) : Flow<JSONObject?> {

    override suspend fun collect(collector: FlowCollector<JSONObject?>) {
        unsafeTransform.collect(
            EnterNextChapterCheckCodeCollector(
                collector
            )
        )
    }
}
