/*
 * Cold flow ending the chain: collecting it pushes each config object through
 * AdvConfigMapCollector, which applies it to KvModel and the activity, then emits Unit.
 */
package com.ixbevia.coslove

import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SplashActivityRequestAdvConfigInlinedMapClosure(
    private val unsafeTransformFlow: Flow<JSONObject>,
    private val activity: SplashActivity
) :
    Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        unsafeTransformFlow.collect(AdvConfigMapCollector(collector, activity))
    }
}
