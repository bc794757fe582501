/*
 * Turns a flow of parsed HTTP responses into a flow of their JSON payloads. Each collect call
 * routes values through a new CreateCommentCodeCheckCollector, so a failed response aborts
 * collection with an exception.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreateCommentCodeCheckFlow(
    private val upstream: Flow<BaseHttpData<JSONObject>?>
) : Flow<JSONObject?> {

    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<JSONObject?>) {
        upstream.collect(CreateCommentCodeCheckCollector(collector))
    }
}
