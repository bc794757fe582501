/*
 * Adapts a flow of raw response strings into parsed BaseHttpData records, trying fastjson before
 * Gson. Nothing runs until this cold flow is collected, and each collect builds a fresh
 * UploadImageFastJsonHttpCollector.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MsgOptViewModelUploadImageInlinedAsHttpDataClosure(
    private val upstream: Flow<String>,
    val fastJson: Flow<Any?>,
) : Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        upstream.collect(UploadImageFastJsonHttpCollector(collector,fastJson))
    }
}
