/*
 * Wraps a BaseHttpData flow so each collection runs it through CheckCodeOnlyCollector, which
 * yields only the data objects of responses that pass the code check.
 */
package com.ixbevia.coslove.mvp.chatlist.service

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CheckCodeOnlyFlow(
    private val thisUnsafeTransform: Flow<BaseHttpData<JSONObject>>
) : Flow<JSONObject> {
    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        thisUnsafeTransform.collect(
            CheckCodeOnlyCollector(
                collector
            )
        )
    }
}
