/*
 * Adapts a flow of raw response strings into parsed BaseHttpData records, trying Gson before
 * fastjson. Each collect of this cold flow wraps the downstream collector in a new
 * UploadImageGsonHttpCollector.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MsgOptViewModelUploadImageInlinedAsHttpDataClosure2(
    private val upstream: Flow<String>,
    val gson: Flow<Any?>,
) : Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        upstream.collect(UploadImageGsonHttpCollector(collector,gson))
    }
}
