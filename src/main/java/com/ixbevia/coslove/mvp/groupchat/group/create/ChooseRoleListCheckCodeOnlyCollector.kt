/*
 * Unwraps each upstream HTTP envelope into its role list payload: success forwards the data
 * downstream, and failure stops collection by throwing.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create

import com.ixbevia.coslove.bean.RoleListResult
import com.ixbevia.lib.common.bean.BaseHttpData

class ChooseRoleListCheckCodeOnlyCollector<T>(
    private val collector: kotlinx.coroutines.flow.FlowCollector<RoleListResult>
) : kotlinx.coroutines.flow.FlowCollector<T> {
    override suspend fun emit(value: T) {
        val result = value as BaseHttpData<RoleListResult>
        // Either a zero code or the success message counts as success, so a non-zero code with
        // that message still forwards data.
        if (result.code == 0 || result.msg == "成功") {
            collector.emit(result.data)
        } else {
            val msg = if (result.msg == "成功") "" else result.msg
            throw java.lang.IllegalArgumentException(msg)
        }
    }
}
