/*
 * Passes each JSONObject from the upstream flow, together with the activity, to
 * PublishTheaterDetailMapCollector, which emits Unit downstream. The closure keeps a reference to
 * that activity for as long as the flow lives.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AiTheaterPublishActivityGetTheaterDetailInlinedMapClosure(
    private val unsafeTransform: Flow<JSONObject>,
    private val activity: AiTheaterPublishActivity
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        unsafeTransform.collect(
            PublishTheaterDetailMapCollector(unsafeFlow = collector, activity = activity)
        )
    }
}
