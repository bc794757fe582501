/*
 * Adapts a flow of raw strings into a flow of parsed responses, parsing each string with Gson
 * first and fastjson as the fallback.
 */
package com.ixbevia.coslove.mvp.storychat.create

import com.ixbevia.coslove.bean.RoleListResult
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// 对角色列表进行解析
class CreateStoryViewModelChooseRoleListInlinedAsHttpDataClosure2(
    private val upstream: Flow<String>,
    private val flow: Flow<*>
) : Flow<BaseHttpData<RoleListResult>> {
    override suspend fun collect(
        collector: FlowCollector<BaseHttpData<RoleListResult>>
    ) {
        // Upstream runs only when this flow is collected, once per collect call.
        upstream.collect(
            ChooseRoleListGsonCollector(collector, flow)
        )
    }
}
