/*
 * Wraps a flow of JSON payloads so each collected payload runs the teenager-mode close steps
 * against the given activity, then yields Unit.
 */
package com.ixbevia.coslove.mvp.teenager

import com.alibaba.fastjson.JSONObject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TeenagerPassWordActivityCloseTeenagerInlinedMapClosure(
    private val unsafeTransformFlow: Flow<JSONObject?>,
    private val activity: TeenagerPassWordActivity
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        return unsafeTransformFlow.collect(CloseTeenagerMapCollector(collector, activity))
    }
}
