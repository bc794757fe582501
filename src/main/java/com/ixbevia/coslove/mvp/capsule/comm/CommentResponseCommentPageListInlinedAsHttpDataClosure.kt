/*
 * Adapts a Flow of raw response strings into BaseHttpData<JSONObject> items, parsing each one with
 * FastJson first and falling back to Gson through FastJsonHttpDataCollector.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CommentResponseCommentPageListInlinedAsHttpDataClosure(
    val source: Flow<String>,
    val httpDataSource: Flow<String>
) : Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        source.collect(FastJsonHttpDataCollector(collector, httpDataSource))
    }
}
