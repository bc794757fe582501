/*
 * Publishes each identity list on the view model's identityLd as a Pair of the isRefresh flag and
 * the list, then emits Unit downstream.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.ixbevia.coslove.bean.RoleIdentity
import kotlinx.coroutines.flow.FlowCollector

class RequestIdentityListStateSetter<T>(
    private val downstream: FlowCollector<Unit>,
    private val viewModel: AIChatBottomPanelViewModel,
    private val isRefresh: Boolean
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        val identityList = value as List<RoleIdentity>
        viewModel.identityLd.value = Pair(
            isRefresh,
            identityList
        )
        downstream.emit(Unit)
    }
}
