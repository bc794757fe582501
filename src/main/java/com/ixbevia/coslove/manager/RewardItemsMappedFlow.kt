/*
 * Turns an upstream flow of JSON objects into gift lists, emitting one list per upstream value,
 * and stores each list in GiftSourceManager.giftList under the source key before emitting it.
 */
package com.ixbevia.coslove.manager

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.RewardGiftBean
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.coslove.utils.KLog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 解析礼物列表 "list"，Gson 解析失败时改用 FastJson，
 * 结果按 source 存入 GiftSourceManager.giftList
 */
internal class RewardItemsMappedFlow(private val upstream:Flow<Any?>,private val source:String): Flow<List<RewardGiftBean>?> {
    override suspend fun collect(collector: FlowCollector<List<RewardGiftBean>?>) {
        upstream.collect(object : FlowCollector<Any?>{
            override suspend fun emit(value: Any?) {
                val list = mutableListOf<RewardGiftBean>()
                // Each upstream value must be a JSONObject holding a "list" array; otherwise the
                // cast or the iteration throws.
                value as JSONObject
                val arr = value.getJSONArray("list")
                arr.forEach {
                    // Null and non-object entries are skipped, so the list can be shorter than the
                    // array.
                    if (it != null && it is JSONObject) {
                        val json = it.toJSONString()
                        val bean = try {
                            GsonUtil.getGson().fromJson(json, RewardGiftBean::class.java)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            KLog.i("fromJson","gson 解析 crash = ${e.message}")
                            // If FastJson also throws, the exception leaves emit and ends the
                            // whole collection.
                            val new = JSON.parseObject(json, RewardGiftBean::class.java)
                            KLog.i("fromJson","换成 FastJson 解析 = $new")
                            new
                        }
                        list.add(bean)
                    }
                }
                collector.emit(list.also { GiftSourceManager.giftList.put(source,it) })
            }
        })
    }
}
