/*
 * This flow collects each upstream string through AsHttpDataFastJsonCollector, so it yields one
 * fastjson-first parsed BaseHttpData<JSONObject> per string. source is only handed on to that
 * collector.
 */
package com.ixbevia.coslove.manager.recovermsg

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LiveMsgRecoverInterceptorRequestMsgListAvatarOrNicknameInlinedAsHttpDataClosure(
    private val upstream: Flow<String>,
    private val source: Flow<String>
) : Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        upstream.collect(
            AsHttpDataFastJsonCollector(
                collector,
                source
            )
        )
    }
}
