/*
 * Each collection subscribes to source through an IdentitySelectDialogCheckCodeCollector. A
 * passing response yields its data object, and a failing one throws out of collect, which stops
 * the flow.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 将 BaseHttpData<JSONObject> 类型的Flow 校验返回码后转换为 JSONObject 类型的Flow
 */
class IdentitySelectDialogCheckCodeFlow(
    private val source: Flow<BaseHttpData<JSONObject>>
): Flow<JSONObject>
{
    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        source.collect(IdentitySelectDialogCheckCodeCollector(collector))
    }
}
