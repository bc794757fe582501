package com.ixbevia.coslove.mvp.storychat.create

import com.ixbevia.coslove.bean.RoleListResult
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.FlowCollector

// Passes on the data of a successful response, otherwise throws with the server message
class ChooseRoleListCodeCollector(
    private val collector: FlowCollector<RoleListResult>
): FlowCollector<BaseHttpData<RoleListResult>> {
    override suspend fun emit(value: BaseHttpData<RoleListResult>) {
        // Either a zero code or the literal success message counts as success, so a nonzero code
        // with that message still passes.
        if (value.code == 0 || value.msg == "成功") {
            collector.emit(value.data)
        } else {
            // The thrown exception ends the whole flow, so later responses are not seen.
            throw IllegalArgumentException(if (value.msg == "成功") "" else value.msg)
        }
    }
}
