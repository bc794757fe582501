/*
 * Turns each JSON string from upstream into a BaseHttpData<JSONObject?> and emits it in the same
 * order. It follows the sibling mapper's steps with the order swapped: Gson is tried first, and
 * fastjson is used only when Gson throws. Both steps use the same field rules.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AIChatXinYuDialogSpyChatMindInlinedAsHttpDataClosure2(
    private val upstream: Flow<String>,
    private val sourceFlow: Flow<String>,
) : Flow<BaseHttpData<JSONObject?>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject?>>) {
        upstream.collect { json ->
            // Parse with Gson first, fall back to fastjson on failure
            collector.emit(runCatching {
                // The type is built with TypeToken.getParameterized so that Gson knows the generic
                // argument is JSONObject.
                GsonUtil.getGson().fromJson<BaseHttpData<JSONObject?>>(json,TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type)
            }.getOrElse {
                // This runs only when Gson throws. If fastjson then throws too, that exception
                // ends the flow.
                BaseHttpData<JSONObject?>().also {
                        data->JSON.parseObject(json).also {
                    data.code=it.getIntValue("code")
                    data.msg=it.getString("msg")
                    data.serverTime=it.getLongValue("serverTime")
                    data.data= JSON.parseObject(it.getString("data"),JSONObject::class.java)
                }
            }
            })
        }
    }
}
