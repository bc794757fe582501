/*
 * Narrows a flow of parsed responses to their JSONObject data, failing the flow when a response
 * carries an error code and message.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Unwraps the data of successful responses.
 */
class StoryChapterDetailShatterRefreshStoryChapterInfoInlinedCheckCodeClosure(private val unsafeTransform: Flow<BaseHttpData<JSONObject>>) : Flow<JSONObject> {

    /**
     * An IllegalArgumentException from the code check ends collection and reaches the caller of
     * collect.
     */
    override suspend fun collect(collector: FlowCollector<JSONObject>) = unsafeTransform.collect(StoryChapterInfoCheckCodeCollector(collector))
}
