/*
 * Filters BaseHttpData values: a success passes its data on as a JSONObject, and anything else
 * throws with the server's msg.
 */
package com.ixbevia.coslove.manager

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.FlowCollector

class CheckCodeCollector<T> constructor(
    private val downstream: FlowCollector<JSONObject>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as BaseHttpData<*>).also {
            // Either test alone is enough, so code 0 succeeds whatever msg says. Data that is null
            // or not a JSONObject then fails the cast.
            if (it.code == 0 || it.msg == "成功") {
                downstream.emit(it.data as JSONObject)
            } else {
                throw IllegalArgumentException(if (it.msg == "成功") "" else it.msg)
            }
        }
    }
}
