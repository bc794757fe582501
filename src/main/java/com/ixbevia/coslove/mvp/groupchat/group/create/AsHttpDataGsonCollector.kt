/*
 * Works like AsHttpDataFastJsonCollector with the order reversed: each response string is parsed
 * by Gson into BaseHttpData<JSONObject>. Only if that throws is fastjson used to read code, msg,
 * serverTime and data field by field.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AsHttpDataGsonCollector(
    private val collector: FlowCollector<BaseHttpData<JSONObject>>,
    private val asHttpDataGson: Flow<String>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // The downstream emit sits outside runCatching, so its exceptions pass through; if the
        // fastjson fallback also throws, that error leaves this method.
        collector.emit(kotlin.runCatching {
            GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(
                value,
                TypeToken.getParameterized(
                    BaseHttpData::class.java,
                    JSONObject::class.java
                ).type
            )
        }.getOrElse {
            val baseHttpData: BaseHttpData<JSONObject> = BaseHttpData()
            JSON.parseObject(value).apply {
                // A missing code or serverTime is read as 0 here.
                baseHttpData.code = getIntValue("code")
                baseHttpData.msg = getString("msg")
                baseHttpData.serverTime = getLongValue("serverTime")
            }.apply {
                baseHttpData.data = JSON.parseObject(getString("data"), JSONObject::class.java)
            }
            baseHttpData
        })
    }
}
