/*
 * Wraps a flow of raw socket strings. Each string is logged, parsed as JSON and routed by its
 * dataType to a handler, then passed on unchanged downstream.
 */
package com.ixbevia.coslove.manager.chat

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.manager.chat.aigroup.AIGroupChatManager
import com.ixbevia.coslove.manager.chat.livechat.LiveChatManager
import com.ixbevia.coslove.utils.KLog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HMRMessageStartObserverInlinedMapClosure2(private val source:Flow<String>):Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect{
            KLog.i("CosSocketManager", "收到消息 = $it \n")
            val msgOb = JSONObject.parseObject(it)
            val msgData = msgOb.getJSONObject("data")
            val dataType = msgOb.getString("dataType")
            // Messages with no dataType are treated as the older AI format.
            if (dataType.isNullOrEmpty()) {
                HMRMessage.handlerOldAiMsg(msgOb)
            } else {
                val contentType = msgData?.getString("contentType")
                // Branches are checked in order and only the first match runs; a dataType that
                // matches none is not handled here but is still emitted.
                when {
                    dataType == "event" -> HMRMessage.handlerEventDataType(contentType, it, msgData)
                    LiveChatManager.isLiveMsg(msgData, dataType) -> LiveChatManager.handlerLiveMsg(it)
                    AIGroupChatManager.isAIGroupMsg(msgData, dataType) -> AIGroupChatManager.handlerAIGroupMsg(it)
                }
            }
            collector.emit(it)
        }
    }
}
