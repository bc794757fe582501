/*
 * Stores each received role list in RoleInfoManager.roleList, then forwards Unit downstream, or
 * null when the received list is null.
 */
package com.ixbevia.coslove.manager.chat

import com.ixbevia.coslove.manager.db.bean.RoleInfo
import kotlinx.coroutines.flow.FlowCollector

class RoleInfoManagerRefreshAllRoleInfoMap1Collector(
    private val downstream: FlowCollector<Unit?>
) : FlowCollector<List<RoleInfo>?> {

    override suspend fun emit(value: List<RoleInfo>?) {

        // Entries with a null role are skipped, and a repeated role keeps the later entry.
        val unit: Unit? = value?.let { lis ->
            lis.forEach { info ->
                info.role?.let { key ->
                    RoleInfoManager.roleList[key] = info
                }
            }
            Unit
        }
        downstream.emit(unit)
    }
}
