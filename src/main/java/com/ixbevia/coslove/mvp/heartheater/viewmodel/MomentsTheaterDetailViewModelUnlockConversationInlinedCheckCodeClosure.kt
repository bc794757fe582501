/*
 * Wraps a flow of BaseHttpData responses so each item goes through
 * UnlockConversationCheckCodeCollector, which emits the data payload or throws when the response
 * reports failure.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MomentsTheaterDetailViewModelUnlockConversationInlinedCheckCodeClosure(
    private val upstream: Flow<BaseHttpData<JSONObject>>
) : Flow<JSONObject> {
    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        upstream.collect(UnlockConversationCheckCodeCollector(collector))
    }
}
