package com.ixbevia.coslove.mvp.chat.dialog

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// 校验 BaseHttpData 的 code,通过后取出其中的 JSONObject 数据
class IdentityEditDialogUploadAvatarInlinedCheckCodeOnlyClosure constructor(
    private val source: Flow<BaseHttpData<JSONObject>>
) : Flow<JSONObject> {

    /**
     * Collects the given [collector] into this flow.
     */
    override suspend fun collect(collector: FlowCollector<JSONObject>) =
        source.collect(UploadAvatarCheckCodeCollector(collector))
}
