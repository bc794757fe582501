/*
 * Gatekeeps a parsed response: when code is 0 or msg equals the fixed string, its data array is
 * forwarded downstream; otherwise an IllegalArgumentException carrying msg ends the collection.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter

import com.alibaba.fastjson.JSONArray
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

class RankInfoCheckCollector<T>(
    private val downstream: FlowCollector<JSONArray?>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val it = value as BaseHttpData<JSONArray>?
        when (it!!.code == 0 || it.msg == "成功") {
            true -> {
                downstream.emit(it.data)
            }
            else -> {
                throw IllegalArgumentException(if (it.msg == "成功") "" else it.msg)
            }
        }
    }
}
