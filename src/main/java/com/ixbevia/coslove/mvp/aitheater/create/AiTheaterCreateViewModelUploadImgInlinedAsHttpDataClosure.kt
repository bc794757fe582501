/*
 * Maps raw response strings to BaseHttpData<JSONObject> by collecting the upstream through
 * UploadImgFastJsonCollector, which tries fastjson before Gson; the Gson-first sibling differs
 * only in that order.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AiTheaterCreateViewModelUploadImgInlinedAsHttpDataClosure<T>(private val upstream: Flow<String>, private val asHttpDataFastJson: Flow<T>): Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        upstream.collect(UploadImgFastJsonCollector(collector, asHttpDataFastJson))
    }
}
