/*
 * Converts each JSONObject payload into StoryChatDetailInfo and emits it. The object is first
 * serialized back to a JSON string so that Gson can parse it. If Gson throws an Exception, it is
 * logged and FastJson parses the same string instead.
 */
package com.ixbevia.coslove.mvp.storychat.create

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.StoryChatDetailInfo
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.coslove.utils.KLog
import kotlinx.coroutines.flow.FlowCollector

class StoryDetailParsingCollector (
    private val downstream: FlowCollector<StoryChatDetailInfo>
) : FlowCollector<JSONObject> {
    override suspend fun emit(value: JSONObject) {
        val json = value.toJSONString()
        val detailInfo = try {
            GsonUtil.gson.fromJson(json, StoryChatDetailInfo::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            KLog.i("fromJson", "gson 解析 crash = ${e.message}")
            // A FastJson failure here is not caught and propagates out of emit.
            JSON.parseObject(json, StoryChatDetailInfo::class.java).also {
                KLog.i("fromJson", "换成 FastJson 解析 = $it")
            }
        }

        downstream.emit(detailInfo)
    }
}
