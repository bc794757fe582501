/*
 * Turns a flow of JSON strings into a flow of BaseHttpData<CreateGroupInfoBean>: collecting it
 * collects source through a GetGroupInfoAsHttpDataCollector, which parses each string and emits
 * the result to the given collector.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create

import com.ixbevia.coslove.bean.CreateGroupInfoBean
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreateGroupChatViewModelGetGroupInfoInlinedAsHttpDataUsedGsonClosure2(
    private val source: Flow<String>,
    private val gsonFlow: Flow<String>
) : Flow<BaseHttpData<CreateGroupInfoBean>> {

    override suspend fun collect(collector: FlowCollector<BaseHttpData<CreateGroupInfoBean>>) {
        return source.collect(GetGroupInfoAsHttpDataCollector(collector, gsonFlow))
    }
}
