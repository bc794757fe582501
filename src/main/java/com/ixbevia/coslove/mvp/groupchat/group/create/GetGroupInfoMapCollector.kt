/*
 * Stores each received group-info bean in the view model's groupDetailLd via postValue, then emits
 * Unit so downstream learns only that an item arrived.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create

import com.ixbevia.coslove.bean.CreateGroupInfoBean
import kotlinx.coroutines.flow.FlowCollector

class GetGroupInfoMapCollector(
    private val downstream: FlowCollector<Unit>,
    private val model: CreateGroupChatViewModel
) : FlowCollector<CreateGroupInfoBean> {

    override suspend fun emit(it: CreateGroupInfoBean) {
       model.groupDetailLd.postValue(it)
        downstream.emit(Unit)
    }

}
