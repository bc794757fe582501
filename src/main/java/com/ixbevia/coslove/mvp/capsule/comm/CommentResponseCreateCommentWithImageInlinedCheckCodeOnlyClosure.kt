/*
 * Lets only successful parsed responses continue downstream by unwrapping their data, so the code
 * check happens as each response arrives during collection.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CommentResponseCreateCommentWithImageInlinedCheckCodeOnlyClosure(private val flow: Flow<BaseHttpData<JSONObject>>) : Flow<JSONObject> {
  override suspend fun collect(collector: FlowCollector<JSONObject>) {
    flow.collect(CreateCommentWithImageCheckCodeOnlyCollector(collector))
  }
}
