/*
 * Cold flow stage that puts RoleInfoCheckCodeCollector between the parsed responses and the
 * downstream collector, so only data from accepted responses passes on.
 */
package com.ixbevia.coslove.manager.chat

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RoleInfoManagerGetRoleInfoFromHttpInlinedCheckCodeOnlyClosure(
    private val upstream: Flow<BaseHttpData<JSONObject>>
): Flow<JSONObject> {
    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        upstream.collect(RoleInfoCheckCodeCollector(collector))
    }
}
