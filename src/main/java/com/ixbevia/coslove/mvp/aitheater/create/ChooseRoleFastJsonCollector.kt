/*
 * Turns each raw JSON string into a BaseHttpData<RoleListResult> and passes it to thisUnsafeFlow,
 * one envelope per string. FastJSON is tried first and fills the envelope field by field. Any
 * exception from that block switches to Gson with the full generic type, so either parser can
 * carry the result.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.bean.RoleListResult
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChooseRoleFastJsonCollector(
    private val thisUnsafeFlow: FlowCollector<BaseHttpData<RoleListResult>>,
    private val thisAsHttpDataFastJson: Flow<*>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Parse with FastJson first, fall back to Gson on failure
        val httpData = runCatching {
            BaseHttpData<RoleListResult>().apply {
                val obj = JSON.parseObject(value)
                // getIntValue yields 0 when "code" is absent, which the check stage then accepts
                // as success.
                code = obj.getIntValue("code")
                msg = obj.getString("msg")
                serverTime = obj.getLongValue("serverTime")
                // The "data" field is taken back as JSON text and parsed a second time into
                // RoleListResult.
                data = JSON.parseObject(
                    obj.getString("data"),
                    RoleListResult::class.java
                )
            }
        }.getOrElse {
            val parameterized = TypeToken.getParameterized(
                BaseHttpData::class.java,
                RoleListResult::class.java
            )
            GsonUtil.gson.fromJson<BaseHttpData<RoleListResult>>(value, parameterized.type)
        }
        thisUnsafeFlow.emit(httpData)
    }
}
