/*
 * Converts each reply-page JSONObject into a CapsuleComment list, parsing every object entry of
 * its list array and emitting the whole list once.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.CapsuleComment
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.coslove.utils.KLog
import kotlinx.coroutines.flow.FlowCollector

class LoadMoreReplyCommentsCollector<T>(
    private val downstream: FlowCollector<List<CapsuleComment>>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val it = value as JSONObject
        val commList = ArrayList<CapsuleComment>()
        val list = it.getJSONArray("list")
        for (index in 0 until list.size) {
            val jObj = list[index]
            // Entries that are not JSON objects are skipped, so the emitted list can be shorter
            // than the array, or even empty.
            if (jObj is JSONObject) {
                //先用 gson 解析，失败时改用 fastjson 解析
                val jStr = jObj.toJSONString()
                val comm = try {
                    GsonUtil.getGson().fromJson<CapsuleComment>(jStr, CapsuleComment::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    KLog.i("fromJson", "gson 解析 crash = " + e.message)
                    // If fastjson also throws, the exception escapes emit and ends the collection.
                    JSON.parseObject(jStr, CapsuleComment::class.java).also {
                        KLog.i("fromJson", "换成 FastJson 解析 = " + it)
                    }
                }
                // These flags are always taken from the raw object, whichever parser ran;
                // getIntValue gives 0 when a key is missing.
                comm.like = jObj.getIntValue("isLike")
                comm.self = jObj.getIntValue("isSelf")
                comm.vip = jObj.getIntValue("isVip")
                commList.add(comm)
            }
        }
        downstream.emit(commList)
    }
}
