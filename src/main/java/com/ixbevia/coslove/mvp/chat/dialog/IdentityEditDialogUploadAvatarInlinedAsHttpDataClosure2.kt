/*
 * Performs the same adaptation as the fastjson-first variant. Here each string goes through
 * UploadAvatarGsonCollector, so Gson is tried first and fastjson is the fallback.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IdentityEditDialogUploadAvatarInlinedAsHttpDataClosure2(
    private val upstream: Flow<String>,
    private val gsonSource: Flow<*>
) : Flow<BaseHttpData<JSONObject>> {

    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        upstream.collect(UploadAvatarGsonCollector(collector, gsonSource))
    }
}
