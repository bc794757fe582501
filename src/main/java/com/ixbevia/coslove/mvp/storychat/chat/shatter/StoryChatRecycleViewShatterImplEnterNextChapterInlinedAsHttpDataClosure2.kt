/*
 * Works like the fastjson closure, but routes collection through
 * EnterNextChapterAsHttpDataGsonCollector, so Gson parses first. Nothing runs until collect is
 * called, and each call subscribes to unsafeTransform again with a new collector.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StoryChatRecycleViewShatterImplEnterNextChapterInlinedAsHttpDataClosure2<T>(
    private val unsafeTransform: Flow<T>,
    private val asHttpDataGson: Flow<T>
) : Flow<BaseHttpData<JSONObject>> {

    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        unsafeTransform.collect(
            EnterNextChapterAsHttpDataGsonCollector<T>(
                collector,
                asHttpDataGson
            )
        )
    }
}
