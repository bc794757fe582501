/*
 * Error action shaped like a catch handler: shows the exception message as a toast when it has
 * text, prints the stack trace, and emits nothing downstream.
 */
package com.ixbevia.coslove.mvp.live.setting

import com.alibaba.fastjson.JSONObject
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

// 检查错误代码处理异常
class LiveSettingViewModelExitGroupInlinedCheckCodeClosure2 : suspend (FlowCollector<JSONObject?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<JSONObject?>, e: Throwable) {
        if (!e.message.isNullOrEmpty()) {
            ToastUtils.show(e.message)
        }
        e.printStackTrace()
    }
}
