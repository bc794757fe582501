/*
 * Checks the status of each parsed response and passes only its data on. A failed status becomes
 * an IllegalArgumentException that ends collection.
 */
package com.ixbevia.coslove.mvp.storychat.create

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PublishStoryActivityDoPublishInlinedCheckCodeOnlyClosure(private val upstream: Flow<BaseHttpData<JSONObject>>) :
    Flow<JSONObject> {
    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        upstream.collect {
            // The response passes if code is 0 or msg equals the literal. For example, code 3 with
            // msg "busy" throws "busy", while code 0 emits the data whatever msg says.
            if (it.code != 0 && it.msg != "成功")
                throw IllegalArgumentException(if (it.msg == "成功") "" else it.msg)

            collector.emit(it.data)
        }
    }
}
