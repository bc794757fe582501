/*
 * Cold flow stage that maps each upstream data object into a RoleInfo through
 * RoleInfoMapCollector, stamping every result with the role given at construction.
 */
package com.ixbevia.coslove.manager.chat

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.manager.db.bean.RoleInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RoleInfoManagerGetRoleInfoFromHttpInlinedMapClosure(
    private val upstream: Flow<JSONObject>,
    private val role: String
): Flow<RoleInfo> {
    override suspend fun collect(collector: FlowCollector<RoleInfo>) {
        upstream.collect(RoleInfoMapCollector(collector, role))
    }
}
