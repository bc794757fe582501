/*
 * Turns each raw JSON string from upstream into a BaseHttpData of RoleListResult and emits it
 * downstream. Gson parses the whole text against the parameterized type first. Any throw switches
 * to fastjson, which reads the envelope fields and then parses the nested data string on its own.
 */
package com.ixbevia.coslove.mvp.storychat.create

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.bean.RoleListResult
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Parses with Gson first and falls back to fastjson if that fails
class ChooseRoleListGsonCollector(
    private val collector: FlowCollector<BaseHttpData<RoleListResult>>,
    private val flow: Flow<*>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val data = try {
            GsonUtil.gson.fromJson<BaseHttpData<RoleListResult>>(
                value,
                TypeToken.getParameterized(BaseHttpData::class.java, RoleListResult::class.java).type
            )
        } catch (e: Throwable) {
            // The envelope is filled field by field, and if fastjson also throws, the exception
            // leaves emit.
            BaseHttpData<RoleListResult>().also {
                // A missing code reads as 0 here, which the code check treats as success.
                JSON.parseObject(value).also { js ->
                    it.code = js.getIntValue("code")
                    it.msg = js.getString("msg")
                    it.serverTime = js.getLongValue("serverTime")
                }.let { js ->
                    JSON.parseObject(
                        js.getString("data"),
                        RoleListResult::class.java
                    )
                }.also { js ->
                    it.data = js
                }
            }
        }
        collector.emit(data)
    }
}
