/*
 * Wraps an upstream flow. Each item that is a BaseHttpData carrying a RoleInfo is stored in
 * RoleInfoManager.roleList under that info's role. Then, for every item, the callback receives the
 * cached entry for the requested role and Unit is emitted.
 */
package com.ixbevia.coslove.manager.chat

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.ixbevia.coslove.manager.db.bean.RoleInfo
import com.ixbevia.lib.common.bean.BaseHttpData

class RoleInfoManagerGetRoleInfoFromHttpMap2(
    private val upstream: Flow<*>,
    private val role: String,
    private val callback: ((RoleInfo?) -> Unit)?
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect {
            // Cache the fetched role, then hand the cached entry to the caller
            (it as? BaseHttpData<RoleInfo>)?.data?.let { info ->
                info.role?.let { key ->
                    RoleInfoManager.roleList[key] = info
                }
            }
            // Reads by the requested role rather than the fetched info's role, so this may be an
            // older entry or null.
            callback?.invoke(RoleInfoManager.roleList[role])
            collector.emit(Unit)
        }
    }
}
