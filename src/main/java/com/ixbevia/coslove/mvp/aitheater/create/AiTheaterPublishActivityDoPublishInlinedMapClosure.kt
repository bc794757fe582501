/*
 * Final stage of the publish chain: each JSONObject? from unsafeTransform goes to
 * DoPublishSuccessCollector, which runs the activity's success handling and then emits Unit to the
 * collector.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AiTheaterPublishActivityDoPublishInlinedMapClosure(
    private val unsafeTransform: Flow<JSONObject?>,
    private val activity: AiTheaterPublishActivity,
) : Flow<Unit> {

    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<Unit>) {
        unsafeTransform.collect(DoPublishSuccessCollector(collector, activity))
    }

}
