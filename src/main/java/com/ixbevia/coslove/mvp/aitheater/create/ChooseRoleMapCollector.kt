/*
 * The last step of the role-list chain. Each RoleListResult has its roleList handed to dialog
 * together with isSearch, and then a single Unit goes downstream.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import com.ixbevia.coslove.bean.RoleListResult
import kotlinx.coroutines.flow.FlowCollector

class ChooseRoleMapCollector(
    private val thisUnsafeFlow: FlowCollector<Unit>,
    private val dialog: ChooseTheaterRoleDialog,
    private val isSearch: Boolean
) : FlowCollector<RoleListResult> {
    override suspend fun emit(value: RoleListResult) {
        value.let {
            dialog.setModels(it.roleList ,isSearch)
            thisUnsafeFlow.emit(Unit)
        }
    }
}
