/*
 * Maps each response data object to a ChooseBgBean by serializing it back to a JSON string,
 * binding that string with Gson, and falling back to FastJson when Gson throws.
 */
package com.ixbevia.coslove.viewmodel

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.ChooseBgBean
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.coslove.utils.KLog
import kotlinx.coroutines.flow.FlowCollector

class AiGroupParseCollector(
    private val downstream: FlowCollector<ChooseBgBean>,
) : FlowCollector<JSONObject> {

    override suspend fun emit(value: JSONObject) {
        // Using the string form lets either library bind the same input to the bean class.
        val json = value.toJSONString()
        val bean = try {
            GsonUtil.gson.fromJson(json, ChooseBgBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            KLog.i("fromJson", "gson 解析 crash = ${e.message}")
            JSON.parseObject(json, ChooseBgBean::class.java).also {
                KLog.i("fromJson", "换成 FastJson 解析 = $it")
            }
        }
        downstream.emit(bean)
    }
}
