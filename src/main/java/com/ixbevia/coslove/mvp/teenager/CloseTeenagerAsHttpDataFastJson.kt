/*
 * Turns a flow of raw response strings into parsed BaseHttpData<JSONObject> values by collecting
 * unsafeTransform through a collector that tries FastJson first and falls back to Gson.
 */
package com.ixbevia.coslove.mvp.teenager

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CloseTeenagerAsHttpDataFastJson(
    private val unsafeTransform: Flow<String>,
    private val asHttpDataFastJson: Flow<String>
) : Flow<BaseHttpData<JSONObject>> {
    public override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        unsafeTransform.collect(
            CloseTeenagerAsHttpDataFastJsonCollector(
                collector,
                asHttpDataFastJson
            )
        )
    }
}
