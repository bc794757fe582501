/*
 * Forwards each BaseHttpData<JSONObject> it receives to downStream unchanged, one emit per value,
 * acting as a plain pass-through stage between flows.
 */
package com.ixbevia.coslove.mvp.capsule

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreateInfoHttpDataCollector(
    private val downStream: FlowCollector<BaseHttpData<JSONObject>>,
    private val asHttpDataGsonFlow: Flow<BaseHttpData<JSONObject>>
) : FlowCollector<BaseHttpData<JSONObject>> {
    override suspend fun emit(value: BaseHttpData<JSONObject>) {
        downStream.emit(value)
    }
}
