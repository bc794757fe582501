/*
 * Turns a flow of raw strings into a flow of BaseHttpData<JSONObject>. It collects the source
 * through EditGroupInfoAsHttpDataGsonCollector, handing it the downstream collector and the second
 * string flow.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EditGroupInfoAsHttpDataFlow(private val source: Flow<String>,private val asHttpDataGson:Flow<String>):Flow<BaseHttpData<JSONObject>>{
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        // Nothing runs until collect is called; each string the source emits then goes through the
        // collector into the downstream collector.
        source.collect(EditGroupInfoAsHttpDataGsonCollector<String>(collector,asHttpDataGson))
    }

}
