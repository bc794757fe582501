/*
 * Is the Gson-first counterpart of the fastjson-first closure. Collecting it collects the upstream
 * string flow through a Gson-first collector that emits BaseHttpData<JSONObject> values.
 */
package com.ixbevia.coslove.manager.db

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CharacterManagerRequestUserInfoInlinedAsHttpDataClosure2(
    private val unsafeTransform: Flow<String>,
    private val asHttpDataGson: Flow<*>
) : Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        // A new wrapping collector is created for each collect call, so collectors share no
        // wrapper instance.
        unsafeTransform.collect(
            CharacterManagerRequestUserInfoAsHttpDataGsonCollector(
                collector,
                asHttpDataGson
            )
        )
    }
}
