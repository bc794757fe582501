/*
 * This flow feeds each upstream BaseHttpData<JSONObject> to CheckCodeOnlyNullableCollector. It
 * emits whatever nullable JSONObject values that collector passes on.
 */
package com.ixbevia.coslove.manager.recovermsg

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LiveMsgRecoverInterceptorRequestMsgListAvatarOrNicknameInlinedCheckCodeOnlyClosure(private val upstream: Flow<BaseHttpData<JSONObject>>) : Flow<JSONObject?> {
    override suspend fun collect(collector: FlowCollector<JSONObject?>) {
        upstream.collect(CheckCodeOnlyNullableCollector(collector))
    }
}
