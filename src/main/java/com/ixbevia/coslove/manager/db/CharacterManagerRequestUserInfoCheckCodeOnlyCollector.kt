/*
 * Unwraps a BaseHttpData envelope: a failed response throws IllegalArgumentException, and any
 * other response emits only its data payload downstream.
 */
package com.ixbevia.coslove.manager.db

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class CharacterManagerRequestUserInfoCheckCodeOnlyCollector<T>(
    private val downstream: FlowCollector<JSONObject>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as BaseHttpData<JSONObject>).apply {
            // Both conditions must hold to throw, so a zero code alone or a msg of 成功 alone counts
            // as success.
            if (code != 0 && msg != "成功") {
                throw IllegalArgumentException(
                    if (msg == "成功")
                        "" else msg
                )
            }
        }.data.let {
            downstream.emit(it)
        }
    }
}
