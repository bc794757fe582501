/*
 * Flow adapter that parses each raw response string from upstream into a BaseHttpData with a
 * JSONObject payload, via EditGroupInfoAsHttpDataFastJsonCollector, which tries fastjson first and
 * Gson second.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow

/**
 * (fastJson版)解析成 BaseHttpData<JSONObject>
 */
class CreateGroupChatViewModelEditGroupInfoInlinedAsHttpDataClosure(
    private val flow: Flow<String>,
    private val fastJsonFlow: Flow<Any?>
) : Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<BaseHttpData<JSONObject>>) {
        flow.collect(EditGroupInfoAsHttpDataFastJsonCollector(collector, fastJsonFlow))
    }
}
