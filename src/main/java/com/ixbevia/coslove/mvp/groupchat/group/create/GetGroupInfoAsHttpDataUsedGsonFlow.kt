/*
 * Turns a flow of response strings into typed BaseHttpData<CreateGroupInfoBean> values. Each
 * string is parsed by GetGroupInfoAsHttpDataUsedGsonCollector and passed straight on to the
 * downstream collector.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create

import com.ixbevia.coslove.bean.CreateGroupInfoBean
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GetGroupInfoAsHttpDataUsedGsonFlow(private val source: Flow<String>,private val asHttpDataFastJson:Flow<String>):Flow<BaseHttpData<CreateGroupInfoBean>>{
    override suspend fun collect(collector: FlowCollector<BaseHttpData<CreateGroupInfoBean>>) {
        source.collect(GetGroupInfoAsHttpDataUsedGsonCollector(collector,asHttpDataFastJson))
    }
}
