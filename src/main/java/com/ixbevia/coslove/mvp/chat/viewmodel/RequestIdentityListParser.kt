/*
 * Converts the identityList array in each JSONObject payload into a List<RoleIdentity>, parsing
 * every entry with Gson and falling back to FastJson for entries Gson rejects.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.RoleIdentity
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.coslove.utils.KLog
import kotlinx.coroutines.flow.FlowCollector

class RequestIdentityListParser<T>(private val downstream: FlowCollector<List<RoleIdentity>>) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        val jsonObject = value as JSONObject
        val identityList = arrayListOf<RoleIdentity>()
        val jsonArray = jsonObject.getJSONArray("identityList")
        for (i in 0 until jsonArray.size) {
            // Null entries and entries that are not JSONObjects are skipped, so [obj, null, 5,
            // obj] yields two identities, kept in their original order.
            jsonArray[i]?.let {
                if (it is JSONObject) {
                    // Each entry is turned back into JSON text for Gson and for the FastJson
                    // fallback.
                    val jsonString = it.toJSONString()
                    // Fall back to FastJson when Gson fails on an entry
                    val info = try {
                        GsonUtil.gson.fromJson(jsonString, RoleIdentity::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        KLog.i("fromJson", "gson 解析 crash = ${e.message}")
                        JSON.parseObject(jsonString, RoleIdentity::class.java).apply {
                            KLog.i("fromJson", "换成 FastJson 解析 = $this")
                        }
                    }
                    identityList.add(info)
                }
            }
        }
        // An empty array, or one whose entries were all skipped, still emits an empty list.
        downstream.emit(identityList)
    }
}
