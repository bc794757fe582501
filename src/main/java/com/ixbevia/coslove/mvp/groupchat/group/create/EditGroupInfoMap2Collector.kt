/*
 * Final step after an edit succeeds: it publishes the edited RequestCreateGroupInfo on the view
 * model's changeGroupDetailLd and then forwards a single Unit downstream.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create

import com.ixbevia.coslove.bean.RequestCreateGroupInfo

import kotlinx.coroutines.flow.FlowCollector

class EditGroupInfoMap2Collector<T>(private val collector: FlowCollector<Unit>,private val viewModel: CreateGroupChatViewModel,private val info:RequestCreateGroupInfo): FlowCollector<T> {
    @Suppress("unchecked_cast")
    override suspend fun emit(value: T) {
        value as Unit
        // This is posted before the downstream emit, so observers get the new info even if the
        // downstream collector then fails.
        viewModel.changeGroupDetailLd.postValue(info)
        collector.emit(Unit)
    }
}
