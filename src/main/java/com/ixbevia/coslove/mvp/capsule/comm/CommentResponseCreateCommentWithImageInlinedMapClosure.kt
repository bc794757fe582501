/*
 * Turns each response data object into its imgUrl string and forwards it to the final collector.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.alibaba.fastjson.JSONObject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CommentResponseCreateCommentWithImageInlinedMapClosure(private val flow: Flow<JSONObject>) : Flow<String> {
  override suspend fun collect(collector: FlowCollector<String>) {
    flow.collect(CreateCommentWithImageMapCollector(collector))
  }
}
