/*
 * Turns each JSON string from upstream into a BaseHttpData<JSONObject?> and emits it in the same
 * order, one output for each input. fastjson is tried first. If anything in that block throws, the
 * same string goes to Gson instead.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AIChatXinYuDialogSpyChatMindInlinedAsHttpDataClosure(
    private val upstream: Flow<String>,
    private val sourceFlow: Flow<String>,
) : Flow<BaseHttpData<JSONObject?>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject?>>) {
        upstream.collect { json ->
            // Parse with fastjson first, fall back to Gson on failure
            collector.emit(runCatching {
                BaseHttpData<JSONObject?>().also {
                        data->JSON.parseObject(json).also {
                            // fastjson's getIntValue and getLongValue give 0 when a key is
                            // missing, so a missing code or serverTime reads as 0 and does not
                            // throw.
                            data.code=it.getIntValue("code")
                        data.msg=it.getString("msg")
                        data.serverTime=it.getLongValue("serverTime")
                        // The data field is read back as a string and parsed again, so a nested
                        // object ends up as its own JSONObject.
                        data.data= JSON.parseObject(it.getString("data"),JSONObject::class.java)
                }
            }
            }.getOrElse {
                // If Gson also fails, its exception goes up out of collect and ends the flow.
                GsonUtil.getGson().fromJson(json,TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type)
            })
        }
    }
}
