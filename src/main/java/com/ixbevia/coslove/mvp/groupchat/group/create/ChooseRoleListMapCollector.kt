/*
 * Side-effect collector: posts each role list, tagged with whether it came from a search, to the
 * view model's LiveData, then emits Unit downstream.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create

import com.ixbevia.coslove.bean.RoleListResult

class ChooseRoleListMapCollector<T>(
    private val collector: kotlinx.coroutines.flow.FlowCollector<Unit>,
    private val model: CreateGroupChatViewModel,
    private val isSearch: Boolean
) : kotlinx.coroutines.flow.FlowCollector<T> {
    override suspend fun emit(value: T) {
        val result = value as RoleListResult
        model.roleListLd.postValue(Pair(isSearch, result.roleList))
        collector.emit(Unit)
    }
}
