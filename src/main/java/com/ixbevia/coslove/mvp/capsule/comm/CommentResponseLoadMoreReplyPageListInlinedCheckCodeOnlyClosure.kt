/*
 * Turns a flow of BaseHttpData<JSONObject> into a flow of their data objects;
 * LoadMoreReplyCodeCheckCollector throws for any response it treats as failed.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CommentResponseLoadMoreReplyPageListInlinedCheckCodeOnlyClosure(
    private val upstream: Flow<BaseHttpData<JSONObject>>
) : Flow<JSONObject> {

    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        upstream.collect(
            LoadMoreReplyCodeCheckCollector(collector)
        )
    }

}
