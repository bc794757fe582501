/*
 * Unwraps a parsed response envelope. emit either throws for a rejected response or forwards only
 * the data payload to thisUnsafeFlow, so a throw here ends collection of the whole chain.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import com.ixbevia.coslove.bean.RoleListResult
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

class ChooseRoleCheckCodeCollector(
    private val thisUnsafeFlow: FlowCollector<RoleListResult>
) : FlowCollector<BaseHttpData<RoleListResult>> {
    override suspend fun emit(value: BaseHttpData<RoleListResult>) {
        value.let {
            // Both conditions must hold to throw. Code 0 passes whatever msg says, and code 5 with
            // msg "成功" also passes. Code 5 with msg "busy" throws with the message "busy".
            if (it.code != 0 && it.msg != "成功") {
                throw IllegalArgumentException(if (it.msg == "成功") "" else it.msg)
            }
            val data = it.data
            thisUnsafeFlow.emit(data)
        }
    }
}
