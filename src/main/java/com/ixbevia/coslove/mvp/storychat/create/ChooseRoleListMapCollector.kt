/*
 * Posts each role list to the view model as a pair with the search flag, then emits Unit so
 * downstream gets one signal per list.
 */
package com.ixbevia.coslove.mvp.storychat.create

import com.ixbevia.coslove.bean.RoleListResult

import kotlinx.coroutines.flow.FlowCollector

class ChooseRoleListMapCollector(
    private val collector: FlowCollector<Unit>,
    private val viewModel: CreateStoryViewModel,
    private val isSearch: Boolean
): FlowCollector<RoleListResult> {

    override suspend fun emit(value: RoleListResult) {
        viewModel.roleListLd.postValue(Pair(isSearch, value.roleList))
        collector.emit(Unit)
    }
}
