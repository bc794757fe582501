/*
 * Builds the flow of responses to posting a comment. Collecting it sends the raw upstream strings
 * through a CreateCommentGsonCollector, which emits one parsed BaseHttpData per string, trying
 * Gson first and FastJson second.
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
class CreateCommentGsonFlow(
    private val upstream: Flow<String?>,
    private val gsonFlow: Flow<Any?>
) : Flow<BaseHttpData<JSONObject>?> {

    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>?>) {
        upstream.collect(CreateCommentGsonCollector(collector, gsonFlow))
    }
}
