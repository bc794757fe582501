/*
 * Final stage of the role-info flow: each RoleInfo is stored through RoleInfoManager under the
 * given role, and then the callback's return value is emitted downstream.
 */
package com.ixbevia.coslove.manager.chat

import com.ixbevia.coslove.manager.db.bean.RoleInfo
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.FlowCollector

class RoleInfoCallbackCollector(
    private val collector: FlowCollector<Unit?>,
    private val role: String,
    private val callback: ((RoleInfo) -> Unit)?,
): FlowCollector<RoleInfo> {
    override suspend fun emit(value: RoleInfo) {
        // Cache the role info, then notify the optional callback
        RoleInfoManager.addRoleInfo(MainScope(), role, value)
        // When no callback is set, null is emitted, so downstream still gets one item for each
        // role info.
        collector.emit(callback?.invoke(value))
    }
}
