/*
 * Does the same string-to-BaseHttpData mapping as the fastjson-first variant, but tries Gson
 * first.
 */
package com.ixbevia.coslove.mvp.storychat.create

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreateStoryViewModelGetDetailInlinedAsHttpDataClosure2(
    private val upstream: Flow<String>,
    private val source: Flow<Any>
) : Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        // If the fastjson fallback also throws, the exception ends this collection.
        upstream.collect(GetDetailGsonCollector(collector, source))
    }
}
