/*
 * Builds the flow of responses to posting a comment. Collecting it sends the raw upstream strings
 * through a CreateCommentFastJsonCollector, which emits one parsed BaseHttpData per string, trying
 * FastJson first and Gson as the fallback.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 发表评论
 *
 */
class CreateCommentFastJsonFlow(
    private val upstream: Flow<String>,
    private val fastJsonFlow: Flow<Any?>
) : Flow<BaseHttpData<JSONObject>?> {

    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>?>) {
        upstream.collect(CreateCommentFastJsonCollector(collector, fastJsonFlow))
    }
}
