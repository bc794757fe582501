/*
 * Unwraps each parsed response into its data object, and fails the flow with an exception when the
 * response reports an error.
 */
package com.ixbevia.coslove.mvp.genimage

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

public class RemoveBackgroundCheckCodeCollector(
    private val downstream: FlowCollector<JSONObject>,
) : FlowCollector<Any?> {
  public override suspend fun emit(`value`: Any?) {
    val it: BaseHttpData<JSONObject> = `value` as BaseHttpData<JSONObject>
    // An error needs both tests to fail: code 0 always passes, and so does a nonzero code whose
    // msg is "成功"; code 500 with msg "timeout" throws "timeout".
    val it1 = if (it.code != 0 && it.msg != "成功") {
      IllegalArgumentException(if (it.msg == "成功") "" else it.msg)
    } else {
      null
    }
    if (it1 != null) {
      throw it1
    }
    downstream.emit(it.data)
  }
}
