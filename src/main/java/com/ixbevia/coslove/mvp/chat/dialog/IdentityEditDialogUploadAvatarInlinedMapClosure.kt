package com.ixbevia.coslove.mvp.chat.dialog

import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 取出上传结果中的 url 作为头像路径并提交身份修改,映射为 Unit
 */
class IdentityEditDialogUploadAvatarInlinedMapClosure constructor(
    private val source: Flow<JSONObject>,
    private val dialog: IdentityEditDialog,
) : Flow<Unit> {

    /**
     * Collects the given [collector] into this flow.
     */
    override suspend fun collect(collector: FlowCollector<Unit>) =
        source.collect(UploadAvatarMapCollector(collector, dialog))

}
