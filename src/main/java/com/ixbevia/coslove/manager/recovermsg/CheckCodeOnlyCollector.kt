/*
 * Two collectors check each parsed response's code and message and pass only its data payload
 * downstream; the nullable one accepts any value and casts it to BaseHttpData before the same
 * check.
 */
package com.ixbevia.coslove.manager.recovermsg

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

class CheckCodeOnlyCollector(
  private val downstream: FlowCollector<JSONObject>,
) :
  FlowCollector<BaseHttpData<JSONObject>> {
  override suspend fun emit(value: BaseHttpData<JSONObject>) {
    // Passes when code is 0 or msg is "成功": code 3 with msg "成功" still emits, while code 3 with
    // msg "fail" throws with message "fail".
    if (value.code != 0 && value.msg != "成功") {
      throw IllegalArgumentException(if (value.msg == "成功") "" else value.msg)
    }
    val data = value.data
    downstream.emit(data)
  }
}

class CheckCodeOnlyNullableCollector<T>(val downstream:FlowCollector<JSONObject?>):FlowCollector<T> {
    override suspend fun emit(value: T) {
        val bean = value as BaseHttpData<JSONObject>
        if (bean.code != 0 && bean.msg != "成功") {
            throw IllegalArgumentException(
                if (bean.msg == "成功") {
                    ""
                } else {
                    bean.msg
                }
            )
        }
        downstream.emit(
            bean.data
        )
    }

}
