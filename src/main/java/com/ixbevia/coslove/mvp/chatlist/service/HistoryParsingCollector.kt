package com.ixbevia.coslove.mvp.chatlist.service

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.AIGroupHistoryInfo
import com.ixbevia.coslove.utils.KLog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

/**
 * 取每个接口Flow的首个结果，解析后发送给下游
 *
 */
class HistoryParsingCollector<T>(
    private val downstream: FlowCollector<Map<String, List<AIGroupHistoryInfo>>>,
    private val interceptor: AIGroupInterceptor
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val jsonObject = (value as Flow<JSONObject>).first()
        val unReadNumMap = interceptor.parseMessages(jsonObject)
        KLog.i("MsgHistoryManager","步骤二：\n 解析接口数据成功")
        downstream.emit(unReadNumMap)
    }
}
