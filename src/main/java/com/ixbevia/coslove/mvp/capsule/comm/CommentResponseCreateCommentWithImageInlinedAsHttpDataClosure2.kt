/*
 * Adapts a flow of raw response strings into a flow of BaseHttpData<JSONObject>, parsing each
 * string with the Gson-first collector as it is collected.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CommentResponseCreateCommentWithImageInlinedAsHttpDataClosure2(private val flow: Flow<String>, private val httpDataFlow: Flow<String>) : Flow<BaseHttpData<JSONObject>> {
  override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
    // Each collect re-collects the upstream flow with a fresh collector.
    flow.collect(CreateCommentWithImageAsHttpDataGsonCollector(collector, httpDataFlow))
  }
}
