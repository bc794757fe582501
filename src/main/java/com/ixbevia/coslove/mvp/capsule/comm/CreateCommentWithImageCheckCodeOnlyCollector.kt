/*
 * Throws IllegalArgumentException with the server message to end collection when a response fails
 * its check, and otherwise forwards the data object.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.FlowCollector

class CreateCommentWithImageCheckCodeOnlyCollector(private val collector: FlowCollector<JSONObject>) : FlowCollector<BaseHttpData<JSONObject>> {
  override suspend fun emit(value: BaseHttpData<JSONObject>) {
    // Both tests must fail to throw: code 5 with msg "成功" passes, as does code 0 with any msg.
    if (value.code != 0 && value.msg != "成功") {
      throw IllegalArgumentException(if (value.msg == "成功") "" else value.msg)
    } else {
      collector.emit(value.data)
    }
  }
}
