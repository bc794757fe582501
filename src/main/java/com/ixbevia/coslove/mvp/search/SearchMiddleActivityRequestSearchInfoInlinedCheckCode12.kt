/*
 * Emits data when code is 0 or msg is 成功, and otherwise throws msg for checkCode's catch to
 * handle.
 */
package com.ixbevia.coslove.mvp.search

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<JSONObject>.emit(value: BaseHttpData<JSONObject>) {
    return if (value.code==0 || value.msg=="成功") emit(value.data)
    else throw IllegalArgumentException(if (value.msg=="成功") "" else value.msg)
}
