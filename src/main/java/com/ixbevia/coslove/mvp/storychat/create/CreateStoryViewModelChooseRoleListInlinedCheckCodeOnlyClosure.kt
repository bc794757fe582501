/*
 * Narrows a flow of responses to their RoleListResult payloads. A response passes if code is 0 or
 * msg is 成功; otherwise collection fails with IllegalArgumentException.
 */
package com.ixbevia.coslove.mvp.storychat.create

import com.ixbevia.coslove.bean.RoleListResult
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// 对code进行统一的转换
class CreateStoryViewModelChooseRoleListInlinedCheckCodeOnlyClosure(
    private val upstream: Flow<BaseHttpData<RoleListResult>>,
) : Flow<RoleListResult> {
    override suspend fun collect(collector: FlowCollector<RoleListResult>) {
        upstream.collect(
            ChooseRoleListCodeCollector(collector)
        )
    }
}
