/*
 * Unwraps each response to its data bean, or throws IllegalArgumentException carrying msg when the
 * response counts as failed.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create

import com.ixbevia.coslove.bean.CreateGroupInfoBean
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

class GetGroupInfoCheckCodeCollector(
    private val downstream: FlowCollector<CreateGroupInfoBean>
) : FlowCollector<BaseHttpData<CreateGroupInfoBean>> {

    override suspend fun emit(it: BaseHttpData<CreateGroupInfoBean>) {
        // Passes if code is 0 or msg equals 成功; for example, code 5 with msg 成功 passes, while code
        // 5 with msg "busy" throws.
        if (it.code != 0 && it.msg != "成功") {
            throw IllegalArgumentException(if (it.msg == "成功") "" else it.msg)
        }
        downstream.emit(it.data)
    }
}
