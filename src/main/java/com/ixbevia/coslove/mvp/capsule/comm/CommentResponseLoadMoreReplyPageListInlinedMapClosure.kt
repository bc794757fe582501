/*
 * Turns a flow of reply-page JSONObjects into a flow of CapsuleComment lists, with
 * LoadMoreReplyCommentsCollector emitting one list per upstream value.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.CapsuleComment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CommentResponseLoadMoreReplyPageListInlinedMapClosure(
    private val upstream: Flow<JSONObject>
) : Flow<List<CapsuleComment>> {

    override suspend fun collect(collector: FlowCollector<List<CapsuleComment>>) {
        upstream.collect(
            LoadMoreReplyCommentsCollector(collector)
        )
    }

}
