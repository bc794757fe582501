package com.ixbevia.coslove.mvp.storychat.chat

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Throws on a failed response code and emits only the payload otherwise.
 */
class ResetStoryCheckCodeCollector<T>(private val collector: FlowCollector<JSONObject?>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Upstream must emit BaseHttpData; anything else fails this cast.
        value as BaseHttpData<*>
        // A response passes when either code is 0 or msg is "成功"; only when both fail is it
        // rejected.
        if(value.code != 0 && value.msg != "成功"){
            throw IllegalArgumentException(if(value.msg == "成功") "" else value.msg)
        }


        collector.emit(value.data as JSONObject?)
    }

}
