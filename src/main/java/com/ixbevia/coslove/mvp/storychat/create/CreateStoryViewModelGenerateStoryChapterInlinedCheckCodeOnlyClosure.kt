/*
 * Unwraps BaseHttpData responses into their JSONObject payload. A response passes if its code is 0
 * or its msg equals the fixed literal. Any other response throws IllegalArgumentException with the
 * server's msg, and this stops the collection.
 */
package com.ixbevia.coslove.mvp.storychat.create

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreateStoryViewModelGenerateStoryChapterInlinedCheckCodeOnlyClosure(
    private val upstream: Flow<BaseHttpData<JSONObject>>,
) : Flow<JSONObject> {
    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        upstream.collect(object : FlowCollector<BaseHttpData<JSONObject>> {
            override suspend fun emit(value: BaseHttpData<JSONObject>) {
                // Pass the payload on only for a successful response
                if (value.code == 0 || value.msg == "成功") collector.emit(value.data)
                else throw IllegalArgumentException(if( value.msg == "成功" ) "" else value.msg)
            }
        })
    }
}
