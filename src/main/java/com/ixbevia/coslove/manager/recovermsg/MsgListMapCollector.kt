/*
 * Maps a payload holding a msgList array into RecoverMsg objects and emits one list per payload;
 * an empty array gives an empty list.
 */
package com.ixbevia.coslove.manager.recovermsg

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.RecoverMsg
import com.ixbevia.coslove.utils.GsonUtil
import kotlinx.coroutines.flow.FlowCollector

class MsgListMapCollector(
  private val downstream: FlowCollector<MutableList<RecoverMsg>>,
) :
  FlowCollector<JSONObject> {
  override suspend fun emit(value: JSONObject) {
    val msgList = value.getJSONArray("msgList")
    val result = mutableListOf<RecoverMsg>()
    for (i in 0 until msgList.size) {
      val any = msgList.get(i)
      // Entries that are not JSON objects are skipped, so the emitted list can be shorter than
      // msgList.
      if (any is JSONObject) {
        val jsonObject = any
        val recoverMsg = GsonUtil.gson.fromJson(jsonObject.toJSONString(), RecoverMsg::class.java)
        recoverMsg.isIntimacy = jsonObject.getIntValue("isIntimacy")
        result.add(recoverMsg)
      }
    }
    downstream.emit(result)
  }
}
