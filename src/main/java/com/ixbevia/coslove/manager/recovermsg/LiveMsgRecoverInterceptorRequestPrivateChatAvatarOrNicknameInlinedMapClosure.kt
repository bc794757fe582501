/*
 * Turns a JSONObject flow into a Unit flow by handing each upstream object to
 * RequestPrivateChatAvatarOrNicknameMapCollector, which stores its members and then emits Unit.
 */
package com.ixbevia.coslove.manager.recovermsg

import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LiveMsgRecoverInterceptorRequestPrivateChatAvatarOrNicknameInlinedMapClosure(private val
    upstream: Flow<JSONObject>): Flow<Unit> {
  public override suspend fun collect(collector: FlowCollector<Unit>) = upstream.collect(RequestPrivateChatAvatarOrNicknameMapCollector(collector))
}
