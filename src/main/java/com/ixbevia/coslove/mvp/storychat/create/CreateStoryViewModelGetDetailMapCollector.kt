/*
 * Parses each JSONObject into a StoryChatDetailInfo and emits it downstream. It serialises the
 * object to a JSON string, tries Gson first and falls back to fastjson when Gson throws, logging
 * both the failure and the fallback result.
 */
package com.ixbevia.coslove.mvp.storychat.create

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.StoryChatDetailInfo
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.coslove.utils.KLog

import kotlinx.coroutines.flow.FlowCollector

class CreateStoryViewModelGetDetailMapCollector(
    private val unsafeFlow: FlowCollector<StoryChatDetailInfo>
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        val sourceJson = (value as JSONObject).toJSONString()
        val fromJson = try {
            GsonUtil.getGson().fromJson(sourceJson, StoryChatDetailInfo::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            KLog.i("fromJson", "gson 解析 crash = ${e.message}")
            JSON.parseObject(sourceJson, StoryChatDetailInfo::class.java)
                .also { KLog.i("fromJson", "换成 FastJson 解析 = $it") }
        }
        // Only the first chapter starts with its description expanded; an empty chapter list
        // changes nothing.
        fromJson.chapters.forEachIndexed { index, chapterInfo ->
            chapterInfo.descExpand = index == 0
        }
        unsafeFlow.emit(fromJson)
    }
}
