/*
 * Wraps an upstream flow as a Flow of BaseHttpData<JSONObject>. Nothing runs until collect is
 * called. Each collect then subscribes to unsafeTransform through a new
 * EnterNextChapterAsHttpDataFastJsonCollector, so fastjson is tried before Gson.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StoryChatRecycleViewShatterImplEnterNextChapterInlinedAsHttpDataClosure<T>(
    private val unsafeTransform: Flow<T>,
    private val asHttpDataFastJson: Flow<T>
) : Flow<BaseHttpData<JSONObject>> {

    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        unsafeTransform.collect(
            EnterNextChapterAsHttpDataFastJsonCollector<T>(
                collector,
                asHttpDataFastJson
            )
        )
    }
}
