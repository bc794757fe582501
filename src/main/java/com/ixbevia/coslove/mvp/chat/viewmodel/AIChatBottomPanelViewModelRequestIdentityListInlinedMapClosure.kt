/*
 * Maps each JSONObject payload from upstream to a List<RoleIdentity> by collecting it through
 * RequestIdentityListParser, so one list is emitted per upstream element.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.ixbevia.coslove.bean.RoleIdentity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AIChatBottomPanelViewModelRequestIdentityListInlinedMapClosure(
    private val upstream: Flow<Any>
) : Flow<List<RoleIdentity>> {
    override suspend fun collect(collector: FlowCollector<List<RoleIdentity>>) {
        upstream.collect(RequestIdentityListParser<Any>(collector))
    }
}
