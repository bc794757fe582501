/*
 * Gate for parsed responses. It passes on only the data payload of a BaseHttpData<JSONObject>, and
 * throws IllegalArgumentException carrying the server msg when the response counts as failed.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.FlowCollector

class EditGroupInfoCheckCodeOnlyCollector<T>(private val collector: FlowCollector<JSONObject>):FlowCollector<T>{
    @Suppress("unchecked_cast")
    override suspend fun emit(value: T) {
        value as BaseHttpData<JSONObject>
        // A value fails only when both checks fail, so code 1 with msg "成功" still passes, and so
        // does code 0 with any msg.
        if(value.code!=0&&value.msg!="成功"){
            throw IllegalArgumentException(if(value.msg=="成功") "" else value.msg)
        }
        collector.emit(value.data)
    }
}
