/*
 * Sits after a parsing stage and routes each envelope through ChooseRoleCheckCodeCollector.
 * Downstream therefore receives only RoleListResult payloads, and a rejected response surfaces as
 * an exception thrown from collect.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import com.ixbevia.coslove.bean.RoleListResult
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChooseTheaterRoleDialogChooseRoleListInlinedCheckCodeOnlyClosure(
    private val thisUnsafeTransform: Flow<BaseHttpData<RoleListResult>>
) : Flow<RoleListResult> {
    override suspend fun collect(collector: FlowCollector<RoleListResult>) {
        thisUnsafeTransform.collect(ChooseRoleCheckCodeCollector(collector))
    }
}
