package com.ixbevia.coslove.mvp.capsule.comm

import com.alibaba.fastjson.JSONObject

import kotlinx.coroutines.flow.FlowCollector

class CreateCommentWithImageMapCollector(private val collector: FlowCollector<String>) : FlowCollector<JSONObject> {
  override suspend fun emit(value: JSONObject) {
    // A missing imgUrl key makes getString return null.
    collector.emit(value.getString("imgUrl"))
  }
}
