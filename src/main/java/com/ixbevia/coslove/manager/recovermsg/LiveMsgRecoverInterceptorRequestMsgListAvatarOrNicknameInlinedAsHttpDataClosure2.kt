/*
 * Works like the fastjson-first flow but collects upstream through AsHttpDataGsonCollector. Each
 * string is parsed with Gson first and with fastjson only as a fallback.
 */
package com.ixbevia.coslove.manager.recovermsg

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LiveMsgRecoverInterceptorRequestMsgListAvatarOrNicknameInlinedAsHttpDataClosure2(private val upstream: Flow<String>, private val source: Flow<String>) : Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        upstream.collect(AsHttpDataGsonCollector(collector,source))
    }
}
