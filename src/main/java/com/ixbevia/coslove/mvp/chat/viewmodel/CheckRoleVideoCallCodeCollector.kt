/*
 * Forwards only the data field of each response, and throws IllegalArgumentException when the
 * response counts as a failure.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

class CheckRoleVideoCallCodeCollector(private val downstream: FlowCollector<JSONObject>) : FlowCollector<BaseHttpData<JSONObject>> {
  override suspend fun emit(value: BaseHttpData<JSONObject>) {
// Both tests must hold to fail: code 0 with any message passes, and code 5 with msg "成功" also
// passes.
if (value.code != 0 && value.msg != "成功"){
    // Inside this branch msg is never "成功", so the exception message is msg itself.
    throw IllegalArgumentException(if (value.msg == "成功") "" else value.msg)
}else{
    downstream.emit(value.data)
}
  }
}
