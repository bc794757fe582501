/*
 * Converts each raw response string from the upstream flow into a BaseHttpData<JSONObject> for the
 * wrapped downstream collector. It parses with fastjson first and falls back to Gson when that
 * throws. AsHttpDataFastJsonFlow creates one of these per collection.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AsHttpDataFastJsonCollector(
    private val collector: FlowCollector<BaseHttpData<JSONObject>>,
    private val asHttpDataFastJson: Flow<String>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Only the parsing runs inside runCatching, so exceptions thrown by the downstream emit
        // are not caught here; a Gson failure in the fallback propagates out of this method.
        collector.emit(kotlin.runCatching {
            val baseHttpData: BaseHttpData<JSONObject> = BaseHttpData()
            JSON.parseObject(value).apply {
                // getIntValue and getLongValue read a missing key as 0, so a body without code
                // counts as code 0.
                baseHttpData.code = getIntValue("code")
                baseHttpData.msg = getString("msg")
                baseHttpData.serverTime = getLongValue("serverTime")
            }.apply {
                baseHttpData.data = JSON.parseObject(getString("data"), JSONObject::class.java)
            }
            baseHttpData
        }.getOrElse {
            GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(
                value,
                TypeToken.getParameterized(
                    BaseHttpData::class.java,
                    JSONObject::class.java
                ).type
            )
        })
    }
}
