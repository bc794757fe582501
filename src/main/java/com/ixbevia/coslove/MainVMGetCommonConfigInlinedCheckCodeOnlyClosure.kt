/*
 * Flow stage that passes each upstream envelope through MainVMCommonConfigCheckCollector. The
 * collector receives only the data of successful responses, and a failed status throws.
 */
package com.ixbevia.coslove

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MainVMGetCommonConfigInlinedCheckCodeOnlyClosure(
    private val upstream: Flow<BaseHttpData<JSONObject>>
) : Flow<JSONObject?> {
    override suspend fun collect(collector: FlowCollector<JSONObject?>) {
        upstream.collect(MainVMCommonConfigCheckCollector<BaseHttpData<JSONObject>>(collector))
    }
}
