/*
 * Turns each JSONObject page into a list of AIGroupHistoryInfo, stores the page's nextToken on the
 * shared interceptor and emits the list downstream, even when the list is empty.
 */
package com.ixbevia.coslove.manager.recovermsg

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.AIGroupHistoryInfo
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.coslove.utils.KLog

import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow 处理
 * 将二手 Flow Value 处理之后 赋值 到 thisUnsafeFlow 中
 */
internal class RecoverAiGroupMsgMapCollector<T>(
    private val thisUnsafeFlow: FlowCollector<List<AIGroupHistoryInfo>>,
    private val interceptor: AIGroupMsgRecoverInterceptor
) : FlowCollector<T> {


    override suspend fun emit(value: T) {
        val jsonObject = value as JSONObject
        val list = mutableListOf<AIGroupHistoryInfo>()
        // nextToken is overwritten on every page, and a page without nextToken leaves it null.
        interceptor.nextToken = jsonObject.getString("nextToken")
        KLog.i("MsgRecover", "nextToken = ${interceptor.nextToken}")
        val msgList = jsonObject.getJSONArray("msgList")
        // A missing msgList, or entries that are not JSONObject, are skipped, so such a page emits
        // an empty list.
        msgList?.forEach {
            if (it is JSONObject) {

                val json = it.toJSONString()

                var historyInfo: AIGroupHistoryInfo

                // Gson is tried first, and FastJson is used only after Gson throws. An exception
                // from FastJson is not caught and fails the flow.
                try {
                    historyInfo = GsonUtil.gson.fromJson(
                        json, AIGroupHistoryInfo::class.java
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    KLog.i("fromJson", "gson 解析 crash = ${e.message}")
                    historyInfo = JSON.parseObject(
                        json, AIGroupHistoryInfo::class.java
                    )
                    KLog.i("fromJson", "换成 FastJson 解析 = $historyInfo")
                }

                historyInfo.setUpReplyContent(it)
                list.add(historyInfo)
            }
        }
        thisUnsafeFlow.emit(list)
    }

}
