/*
 * Cold flow stage: calling collect routes every upstream string through a
 * RoleInfoHttpParseCollector, so each raw string reaches the downstream collector as a parsed
 * BaseHttpData.
 */
package com.ixbevia.coslove.manager.chat

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RoleInfoManagerGetRoleInfoFromHttpInlinedAsHttpDataFastJsonClosure(
    private val upstream: Flow<String>,
    private val sourceFlow: Flow<String>
): Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        upstream.collect(RoleInfoHttpParseCollector(collector, sourceFlow))
    }
}
