/*
 * Flow wrapper that runs each Unit from the source through EditGroupInfoMap2Collector, which
 * publishes the edited group info before passing Unit on.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create

import com.ixbevia.coslove.bean.RequestCreateGroupInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EditGroupInfoMap2Flow(private val source: Flow<Unit>,private val viewModel: CreateGroupChatViewModel,private val info:RequestCreateGroupInfo):Flow<Unit>{
    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect(EditGroupInfoMap2Collector(collector,viewModel,info))
    }
}
