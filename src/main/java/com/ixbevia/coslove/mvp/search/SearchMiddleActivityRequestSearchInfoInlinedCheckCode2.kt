/*
 * Shows a non-empty error message as a toast and prints the trace, and the flow then completes
 * without emitting.
 */
package com.ixbevia.coslove.mvp.search

import com.alibaba.fastjson.JSONObject
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

internal val showCheckCodeError: suspend FlowCollector<JSONObject>.(Throwable) -> Unit = {
                if (!it.message.isNullOrEmpty()) ToastUtils.show(it.message ?: "")
                it.printStackTrace()
            }
