/*
 * Flow adapter over an HTTP envelope flow; each collection subscribes upstream through
 * ChooseRoleListCheckCodeOnlyCollector, so downstream gets only role lists and failures surface as
 * exceptions.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create

import com.ixbevia.coslove.bean.RoleListResult
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow

/**
 * 检测code为0或msg为成功时为成功, 其它为失败
 */
class CreateGroupChatViewModelChooseRoleListInlinedCheckCodeOnlyClosure(
    private val flow: Flow<BaseHttpData<RoleListResult>>
) : Flow<RoleListResult> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<RoleListResult>) {
        flow.collect(ChooseRoleListCheckCodeOnlyCollector(collector))
    }
}
