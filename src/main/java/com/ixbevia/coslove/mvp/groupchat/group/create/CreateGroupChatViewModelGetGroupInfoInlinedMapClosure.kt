/*
 * Last step of the group-info chain: collecting it feeds each CreateGroupInfoBean from source to
 * GetGroupInfoMapCollector, which hands the bean to the view model and emits Unit downstream.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create

import com.ixbevia.coslove.bean.CreateGroupInfoBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreateGroupChatViewModelGetGroupInfoInlinedMapClosure(
    private val source: Flow<CreateGroupInfoBean>,
    private val model: CreateGroupChatViewModel
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect(GetGroupInfoMapCollector(collector, model))
    }
}
