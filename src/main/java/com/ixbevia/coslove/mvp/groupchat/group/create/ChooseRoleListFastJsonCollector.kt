/*
 * Turns each raw response string into BaseHttpData<RoleListResult> by reading code, msg,
 * serverTime and data one by one with fastjson. If any of those steps throws, it falls back to a
 * Gson parse of the whole string. Each input string emits one result.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.bean.RoleListResult
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChooseRoleListFastJsonCollector(
    private val unsafeFlow: FlowCollector<BaseHttpData<RoleListResult>>,
    private val asHttpDataFastJson: Flow<*>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Parse with fastjson first, fall back to Gson on failure
        val run = runCatching {
            BaseHttpData<RoleListResult>().also { data ->
                val result = JSON.parseObject(value)

                // Missing numeric keys read as 0, so {"code":200} gives code 200, serverTime 0 and
                // msg null.
                data.code = result.getIntValue("code")
                data.msg = result.getString("msg")
                data.serverTime = result.getLongValue("serverTime")

                // The data node is turned back into text and parsed again, so its fields map onto
                // RoleListResult.
                data.data = JSON.parseObject(
                    result.getString("data"),
                    RoleListResult::class.java
                )
            }
        }

        // If Gson also throws, that exception leaves emit and ends the collection.
        unsafeFlow.emit(run.getOrElse {
            GsonUtil.gson.fromJson(
                value,
                TypeToken.getParameterized(
                    BaseHttpData::class.java,
                    RoleListResult::class.java
                ).type
            )
        })
    }

}
