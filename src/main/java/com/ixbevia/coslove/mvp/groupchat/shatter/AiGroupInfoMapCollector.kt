/*
 * Converts each unwrapped data object into an AIGroupDetailInfo and emits it. Before emitting, it
 * records the object on the shatter, saves the storyId, sets the background and registers the
 * group's session info. The JSON is serialized back to text so Gson can parse it, with FastJson as
 * a fallback.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.AIGroupDetailInfo
import com.ixbevia.coslove.manager.SessionManager
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.coslove.utils.KLog
import kotlinx.coroutines.flow.FlowCollector

class AiGroupInfoMapCollector(
    private val downstream: FlowCollector<AIGroupDetailInfo>,
    private val shatter: AIGroupDetailShatter,
    private val groupId: String
) : FlowCollector<JSONObject> {

    override suspend fun emit(
        value: JSONObject
    ) {
        val strJson = value.toJSONString()
        val aiGroupDetailInfo: AIGroupDetailInfo = try {
            GsonUtil.gson.fromJson(strJson, AIGroupDetailInfo::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            KLog.i("fromJson", "gson 解析 crash = ${e.message}")
            // If FastJson also throws, the exception leaves emit and none of the steps below run.
            val fromJson = JSON.parseObject(strJson, AIGroupDetailInfo::class.java).apply {
                KLog.i("fromJson", "换成 FastJson 解析 = $this")
            }
            fromJson
        }
        shatter.detailInfo = aiGroupDetailInfo
        //完事后 需要把数据保存
        if (!aiGroupDetailInfo.storyId.isNullOrEmpty()) {
            shatter.saveData("storyId", aiGroupDetailInfo.storyId)
        }
        shatter.setUpBackground(aiGroupDetailInfo.background)
        SessionManager.putSessionInfo(
            groupId,
            aiGroupDetailInfo.avatarUrl,
            aiGroupDetailInfo.name,
            aiGroupDetailInfo.isStory
        )
        // Downstream gets the object only after every side effect above has finished.
        downstream.emit(aiGroupDetailInfo)
    }
}
