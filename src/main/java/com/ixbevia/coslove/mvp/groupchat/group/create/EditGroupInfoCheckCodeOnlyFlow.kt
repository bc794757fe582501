/*
 * Wraps a response flow so that collectors receive only the JSONObject payloads. A failed response
 * aborts collection with the exception thrown by EditGroupInfoCheckCodeOnlyCollector.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EditGroupInfoCheckCodeOnlyFlow(private val source: Flow<BaseHttpData<JSONObject>>):Flow<JSONObject>{
    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        source.collect(EditGroupInfoCheckCodeOnlyCollector(collector))
    }

}
