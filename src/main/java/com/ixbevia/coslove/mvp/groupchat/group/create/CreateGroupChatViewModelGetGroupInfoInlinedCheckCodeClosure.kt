/*
 * Reduces parsed responses to their payload: collecting it runs source through
 * GetGroupInfoCheckCodeCollector, which throws on a failed response and otherwise emits the data
 * bean.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create

import com.ixbevia.coslove.bean.CreateGroupInfoBean
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreateGroupChatViewModelGetGroupInfoInlinedCheckCodeClosure(
    private val source: Flow<BaseHttpData<CreateGroupInfoBean>>
) : Flow<CreateGroupInfoBean> {

    override suspend fun collect(collector: FlowCollector<CreateGroupInfoBean>) {
        source.collect(GetGroupInfoCheckCodeCollector(collector))
    }
}
