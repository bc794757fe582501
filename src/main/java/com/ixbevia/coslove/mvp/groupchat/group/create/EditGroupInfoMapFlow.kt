/*
 * Flow wrapper that sends each successful edit payload through EditGroupInfoMapCollector. It
 * yields one Unit per payload once the local message note has been synced.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.RequestCreateGroupInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EditGroupInfoMapFlow(private val source: Flow<JSONObject>,private val viewModel: CreateGroupChatViewModel,private val info:RequestCreateGroupInfo):Flow<Unit>{
    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect(EditGroupInfoMapCollector(collector,viewModel,info))
    }
}
