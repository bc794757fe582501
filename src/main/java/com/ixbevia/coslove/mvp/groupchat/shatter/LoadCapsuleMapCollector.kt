/*
 * Builds a list of AIGroupHistoryInfo from the chats array of a data object, emitting one list per
 * input. A missing chats key gives an empty list; elements that are not JSON objects are skipped,
 * so [{a}, 5, {b}] yields two items.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.AIGroupHistoryInfo
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.coslove.utils.KLog
import kotlinx.coroutines.flow.FlowCollector

class LoadCapsuleMapCollector(
    private val downstream: FlowCollector<List<AIGroupHistoryInfo>>
) : FlowCollector<JSONObject> {
    override suspend fun emit(value: JSONObject) {
        val list = arrayListOf<AIGroupHistoryInfo>()
        value.getJSONArray("chats")?.apply {
            for (index in 0 until size) {
                (get(index) as? JSONObject)?.apply {
                    // Serialized back to text so Gson, then Fastjson on failure, can parse it; if
                    // both throw, emit fails and no list is sent.
                    val json = toJSONString()
                    val info = try {

                        GsonUtil.gson.fromJson(json, AIGroupHistoryInfo::class.java)

                    } catch (e: Exception) {
                        e.printStackTrace()
                        KLog.i("fromJson", "gson 解析 crash = ${e.message}")
                        // Gson 解析失败，改用 Fastjson
                        JSON.parseObject(json, AIGroupHistoryInfo::class.java).apply {
                            KLog.i("fromJson", "换成 FastJson 解析 = $this")
                        }
                    }
                    // Here this is the chat's source JSONObject, not the parsed info.
                    info.setUpReplyContent(this)
                    list.add(info)
                }
            }
        }
        downstream.emit(list)
    }
}
