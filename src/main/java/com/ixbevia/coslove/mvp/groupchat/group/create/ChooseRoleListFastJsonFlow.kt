/*
 * Reparses each upstream string as BaseHttpData<RoleListResult>: every collect hands the
 * downstream collector to a new ChooseRoleListFastJsonCollector, which tries fastjson before Gson
 * and receives the second argument.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create

import com.ixbevia.coslove.bean.RoleListResult
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChooseRoleListFastJsonFlow(
    private val unsafeTransform: Flow<String>,
    private val asHttpDataFastJson: Flow<*>
) :
    Flow<BaseHttpData<RoleListResult>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<RoleListResult>>) {
        unsafeTransform.collect(ChooseRoleListFastJsonCollector(collector, asHttpDataFastJson))
    }
}
