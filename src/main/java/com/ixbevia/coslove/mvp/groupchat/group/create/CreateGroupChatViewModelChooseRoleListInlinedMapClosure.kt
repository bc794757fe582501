/*
 * Flow adapter that turns a role list flow into a Unit flow; each collection subscribes upstream
 * anew and pushes results into the view model via ChooseRoleListMapCollector.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create

import com.ixbevia.coslove.bean.RoleListResult

import kotlinx.coroutines.flow.Flow

class CreateGroupChatViewModelChooseRoleListInlinedMapClosure(
    private val flow: Flow<RoleListResult>,
    private val model: CreateGroupChatViewModel,
    private val isSearch: Boolean
) : Flow<Unit> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Unit>) {
        flow.collect(ChooseRoleListMapCollector(collector, model, isSearch))
    }
}
