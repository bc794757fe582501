/*
 * Lets a parsed response through only if its code is 0 or its msg equals the fixed string, then
 * passes its data payload on to the downstream collector.
 */
package com.ixbevia.coslove.mvp.search

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

class SearchVMAiGroupCheckCodeCollector(
    private val downstream: FlowCollector<JSONObject?>
) : FlowCollector<BaseHttpData<JSONObject>> {
    override suspend fun emit(value: BaseHttpData<JSONObject>) {
        // When the check fails, require throws IllegalArgumentException carrying the server's msg,
        // so code 5 with msg "busy" throws "busy" and nothing is emitted for that value.
        require(value.code == 0 || value.msg == "\u6210\u529f") {
            if (value.msg == "\u6210\u529f") "" else value.msg
        }
        downstream.emit(value.data)
    }
}
