/*
 * Unwraps BaseHttpData responses into their data objects: UploadImgCheckCodeCollector throws
 * IllegalArgumentException on a non-zero code whose message is not the success text, else emits
 * data.
 */
package com.ixbevia.coslove.mvp.storychat.create

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreateStoryViewModelUploadImgInlinedCheckCodeOnlyClosure(private val upstream: Flow<BaseHttpData<JSONObject>>) :
    Flow<JSONObject> {
    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        upstream.collect(UploadImgCheckCodeCollector(collector))
    }

}
