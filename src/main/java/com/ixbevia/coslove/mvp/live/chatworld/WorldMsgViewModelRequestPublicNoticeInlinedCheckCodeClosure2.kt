/*
 * Shows a toast with the throwable's message unless that message is null or empty, then prints the
 * stack trace; the collector receives nothing.
 */
package com.ixbevia.coslove.mvp.live.chatworld

import com.alibaba.fastjson.JSONObject
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

class WorldMsgViewModelRequestPublicNoticeInlinedCheckCodeClosure2 :
  suspend (FlowCollector<JSONObject>, Throwable) -> Unit {

  override suspend fun invoke(collector: FlowCollector<JSONObject>, throwable: Throwable) {
    if (!throwable.message.isNullOrEmpty()) {
      ToastUtils.show(throwable.message)
    }
    throwable.printStackTrace()
  }
}
