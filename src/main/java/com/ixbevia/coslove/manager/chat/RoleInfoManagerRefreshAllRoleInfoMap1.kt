/*
 * Turns a flow of role lists into a flow of Unit? by passing each list to
 * RoleInfoManagerRefreshAllRoleInfoMap1Collector, which caches the roles.
 */
package com.ixbevia.coslove.manager.chat

import com.ixbevia.coslove.manager.db.bean.RoleInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RoleInfoManagerRefreshAllRoleInfoMap1(
    private val upstream: Flow<List<RoleInfo>?>
) : Flow<Unit?> {

    override suspend fun collect(collector: FlowCollector<Unit?>) {
        upstream.collect(RoleInfoManagerRefreshAllRoleInfoMap1Collector(collector))
    }
}
