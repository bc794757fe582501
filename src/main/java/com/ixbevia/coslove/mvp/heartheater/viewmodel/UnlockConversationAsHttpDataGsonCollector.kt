/*
 * Same job as the fastjson collector, in the other order: Gson parses the whole string first, and
 * if it throws, fastjson fills the fields by hand.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 先用Gson解析，失败时改用fastjson解析
 */
class UnlockConversationAsHttpDataGsonCollector<T>(
    private val downstream: FlowCollector<BaseHttpData<JSONObject>>,
    private val asHttpDataGsonSource: Flow<String>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast is outside runCatching, so a value that is not a String throws and is not
        // retried with fastjson.
        val json = value as String
        val data = json.runCatching {
            // Any exception here, such as malformed JSON, sends the string to the fastjson path.
            GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(
                json,
                TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
            )
        }.getOrElse {
            BaseHttpData<JSONObject>().also { baseBean ->
                JSON.parseObject(json).let { jsonObject ->
                    baseBean.code = jsonObject.getIntValue("code")
                    // If a key is missing, msg becomes null and code and serverTime become 0. An
                    // exception on this path is not caught and leaves emit.
                    baseBean.msg = jsonObject.getString("msg")
                    baseBean.serverTime = jsonObject.getLongValue("serverTime")
                    baseBean.data =
                        JSON.parseObject(jsonObject.getString("data"), JSONObject::class.java)
                }
            }
        }
        downstream.emit(data)
    }

}
