/*
 * Turns a flow of raw response strings into BaseHttpData<JSONObject> values; each collection runs
 * the upstream through an UploadImgGsonCollector, which tries Gson before fastjson.
 */
package com.ixbevia.coslove.mvp.storychat.create

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreateStoryViewModelUploadImgInlinedAsHttpDataClosure2(private val upstream: Flow<String>, private val source: Flow<String>) : Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        upstream.collect(UploadImgGsonCollector(collector, source))
    }

}
