/*
 * Collecting this flow collects the parsed responses in unsafeTransform through
 * DoPublishCodeCheckCollector, so only successful responses reach the collector, reduced to their
 * data object, while any other response ends collection with an exception.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AiTheaterPublishActivityDoPublishInlinedCheckCodeOnlyClosure(
    private val unsafeTransform: Flow<BaseHttpData<JSONObject>>,
) : Flow<JSONObject?> {

    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<JSONObject?>) {
        unsafeTransform.collect(DoPublishCodeCheckCollector(collector))
    }

}
