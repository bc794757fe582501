/*
 * Each collect routes upstream through a new CheckCodeUnwrapCollector, which throws on failed
 * responses and emits only their data.
 */
package com.ixbevia.coslove.mvp.live.chatworld

import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WorldMsgViewModelRequestPublicNoticeInlinedCheckCodeClosure(
  private val upstream: Flow<Any?>
) : Flow<JSONObject> {

  override suspend fun collect(collector: FlowCollector<JSONObject>) {
    upstream.collect(CheckCodeUnwrapCollector(collector))
  }
}
