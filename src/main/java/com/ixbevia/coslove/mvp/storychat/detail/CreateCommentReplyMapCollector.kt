/*
 * Reply form of the comment collector: each incoming comment goes to requestMemberInfo along with
 * reply's id as a string, and only afterwards is Unit emitted downstream.
 */
package com.ixbevia.coslove.mvp.storychat.detail

import com.ixbevia.coslove.bean.CapsuleComment
import kotlinx.coroutines.flow.FlowCollector

class CreateCommentReplyMapCollector(val collector: FlowCollector<Unit>,
    val viewModel: StoryCommentViewModel, val reply: CapsuleComment) :
    FlowCollector<CapsuleComment> {
  public override suspend fun emit(it: CapsuleComment) {
    viewModel.requestMemberInfo(it, reply.id.toString())
    collector.emit(Unit)
  }
}
