/*
 * Does the same conversion as ChooseRoleListFastJsonCollector but in reverse order. Gson first
 * parses the whole string into BaseHttpData<RoleListResult>, and only if that throws does fastjson
 * read code, msg, serverTime and data one by one. Either path emits one result for each input
 * string.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.bean.RoleListResult
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChooseRoleListGsonCollector(
    private val unsafeFlow: FlowCollector<BaseHttpData<RoleListResult>>,
    private val asHttpDataGson: Flow<*>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Parse with Gson first, fall back to fastjson on failure
        val run = runCatching {
            // The parameterized type makes Gson build data as RoleListResult rather than a generic
            // map.
            GsonUtil.gson.fromJson<BaseHttpData<RoleListResult>>(
                value,
                TypeToken.getParameterized(
                    BaseHttpData::class.java,
                    RoleListResult::class.java
                ).type
            )
        }

        // This fallback runs only after Gson has thrown; if fastjson also fails, its exception
        // leaves emit.
        unsafeFlow.emit(run.getOrElse {
            BaseHttpData<RoleListResult>().also { data ->
                val result = JSON.parseObject(value)

                // An absent code or serverTime becomes 0 here, and an absent msg becomes null.
                data.code = result.getIntValue("code")
                data.msg = result.getString("msg")
                data.serverTime = result.getLongValue("serverTime")

                data.data = JSON.parseObject(
                    result.getString("data"),
                    RoleListResult::class.java
                )
            }
        })
    }

}
