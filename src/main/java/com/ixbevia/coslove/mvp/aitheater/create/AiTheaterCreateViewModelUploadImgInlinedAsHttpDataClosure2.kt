/*
 * Maps raw response strings to BaseHttpData<JSONObject> like the fastjson-first variant, but
 * collects through UploadImgGsonCollector, so Gson parses first and fastjson runs only when Gson
 * throws.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AiTheaterCreateViewModelUploadImgInlinedAsHttpDataClosure2<T>(private val upstream: Flow<String>, private val asHttpDataGson: Flow<T>): Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        upstream.collect(UploadImgGsonCollector(collector, asHttpDataGson))
    }
}
