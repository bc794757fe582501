/*
 * Turns each raw JSON string from upstream into a BaseHttpData of RoleListResult and emits it
 * downstream. fastjson reads the envelope fields first, then parses the nested data string on its
 * own. Any throw switches to a single Gson parse of the whole text.
 */
package com.ixbevia.coslove.mvp.storychat.create

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.bean.RoleListResult
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Parses with fastjson first and falls back to Gson if that fails
class ChooseRoleListFastJsonCollector(
    private val collector: FlowCollector<BaseHttpData<RoleListResult>>,
    private val flow: Flow<*>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val data = try {
            BaseHttpData<RoleListResult>().also {
                // A missing code reads as 0, which the code check downstream treats as success.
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
        } catch (e: Throwable) {
            // If this Gson parse also throws, the exception leaves emit and nothing is emitted.
            GsonUtil.gson.fromJson<BaseHttpData<RoleListResult>>(
                value,
                TypeToken.getParameterized(BaseHttpData::class.java, RoleListResult::class.java).type
            )
        }
        collector.emit(data)
    }
}
