/*
 * Unwraps each BaseHttpData to its data, throwing IllegalArgumentException carrying msg on a
 * failed check.
 */
package com.ixbevia.coslove.mvp.storychat.chat

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class StoryChatSettingInfoCheckCodeFlow(
    private val source: Flow<BaseHttpData<JSONObject>>
) : Flow<JSONObject> by flow<JSONObject>({
    source.collect {
        // Both conditions must hold to fail: code 1 with msg "成功" passes, as does code 0 with any
        // msg.
        if (it.code != 0 && it.msg != "成功") {
            val errorMsg = if (it.msg == "成功") "" else it.msg
            throw IllegalArgumentException(errorMsg)
        }
        emit(it.data)
    }
})
