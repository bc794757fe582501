/*
 * Emits a response's data downstream when its code is 0 or its msg equals "成功"; any other response
 * throws IllegalArgumentException with msg, which ends collection.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

// 类 IdentityEditDialogUploadAvatarInlinedCheckCodeOnlyClosure 的收集器
class UploadAvatarCheckCodeCollector(
    private val downstream: FlowCollector<JSONObject>,
) : FlowCollector<BaseHttpData<JSONObject>> {

    override suspend fun emit(value: BaseHttpData<JSONObject>) {
        // Either test alone is enough, so a nonzero code with that msg still passes.
        if (value.code == 0 || value.msg == "成功") {
            downstream.emit(value.data)
        } else {
            throw IllegalArgumentException(if (value.msg == "成功") "" else value.msg)
        }
    }

}
