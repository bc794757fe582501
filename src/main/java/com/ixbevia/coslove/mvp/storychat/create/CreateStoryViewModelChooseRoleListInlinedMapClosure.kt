/*
 * Final stage of the role list chain: each RoleListResult is posted to the view model with
 * isSearch, and one Unit is emitted per item.
 */
package com.ixbevia.coslove.mvp.storychat.create

import com.ixbevia.coslove.bean.RoleListResult

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// 更新到viewModel中
class CreateStoryViewModelChooseRoleListInlinedMapClosure(
    private val upstream: Flow<RoleListResult>,
    private val viewModel: CreateStoryViewModel,
    private val isSearch: Boolean
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(
            ChooseRoleListMapCollector(collector, viewModel, isSearch)
        )
    }
}
