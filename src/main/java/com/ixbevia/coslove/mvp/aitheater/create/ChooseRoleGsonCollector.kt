/*
 * Does the same string-to-envelope conversion with the parsers swapped. Gson decodes the whole
 * envelope in one call. Only if that throws does FastJSON rebuild it from code, msg, serverTime
 * and data. The result goes to thisUnsafeFlow once per string.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.bean.RoleListResult
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChooseRoleGsonCollector(
    private val thisUnsafeFlow: FlowCollector<BaseHttpData<RoleListResult>>,
    private val thisAsHttpDataGson: Flow<*>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Parse with Gson first, fall back to FastJson on failure
        val httpData = runCatching {
            // The runtime-built parameterized type tells Gson that data is a RoleListResult. A
            // bare BaseHttpData class would leave that generic argument unknown after erasure.
            val parameterized = TypeToken.getParameterized(
                BaseHttpData::class.java,
                RoleListResult::class.java
            )
            GsonUtil.gson.fromJson<BaseHttpData<RoleListResult>>(
                value, parameterized.type
            )
        }.getOrElse {
            BaseHttpData<RoleListResult>().apply {
                val obj = JSON.parseObject(value)
                code = obj.getIntValue("code")
                msg = obj.getString("msg")
                serverTime = obj.getLongValue("serverTime")
                data = JSON.parseObject(
                    obj.getString("data"),
                    RoleListResult::class.java
                )
            }
        }
        thisUnsafeFlow.emit(httpData)
    }
}
