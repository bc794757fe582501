/*
 * Cold flow linking the parse stage to the code check: collecting it collects the upstream
 * BaseHttpData flow through AdvConfigCodeCheckCollector, yielding only data objects.
 */
package com.ixbevia.coslove

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SplashActivityRequestAdvConfigInlinedCheckCodeOnlyClosure(private val unsafeTransformFlow: Flow<BaseHttpData<JSONObject>>) :
    Flow<JSONObject> {
    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        unsafeTransformFlow.collect(AdvConfigCodeCheckCollector(collector))
    }
}
