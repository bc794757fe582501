/*
 * Gson-first counterpart of ChooseRoleListFastJsonFlow: each collect wraps the downstream
 * collector in a new ChooseRoleListGsonCollector, passes the second argument along, and emits one
 * parsed result per upstream string.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create

import com.ixbevia.coslove.bean.RoleListResult
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChooseRoleListGsonFlow(
    private val unsafeTransform: Flow<String>,
    private val asHttpDataGson: Flow<*>
) :
    Flow<BaseHttpData<RoleListResult>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<RoleListResult>>) {
        unsafeTransform.collect(ChooseRoleListGsonCollector(collector, asHttpDataGson))
    }
}
