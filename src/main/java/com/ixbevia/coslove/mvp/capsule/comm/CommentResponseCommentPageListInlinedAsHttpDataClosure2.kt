/*
 * Adapts a Flow of raw response strings into BaseHttpData<JSONObject> items, parsing each one with
 * Gson first and falling back to FastJson through GsonHttpDataCollector.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CommentResponseCommentPageListInlinedAsHttpDataClosure2(
    val source: Flow<String>,
    val httpDataSource: Flow<String>
) : Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        source.collect(GsonHttpDataCollector(collector, httpDataSource))
    }
}
