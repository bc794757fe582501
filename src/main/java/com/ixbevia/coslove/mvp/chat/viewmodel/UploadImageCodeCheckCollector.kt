/*
 * Unwraps each BaseHttpData into its data payload, and fails the flow with an HttpError when the
 * response reports an error.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.kt.HttpError
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

class UploadImageCodeCheckCollector(
    private val downstream: FlowCollector<JSONObject>,
) : FlowCollector<BaseHttpData<JSONObject>> {
    override suspend fun emit(value: BaseHttpData<JSONObject>) {
        // An HttpError is thrown only when both tests hold. Code 0 always passes, and code 500
        // also passes if msg equals the literal compared here.
        if (value.code != 0 && value.msg != "成功") {
            throw HttpError(value.code, value.msg)
        } else {
            downstream.emit(value.data)
        }
    }


}
