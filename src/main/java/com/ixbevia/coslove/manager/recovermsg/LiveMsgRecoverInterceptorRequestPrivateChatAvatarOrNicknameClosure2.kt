/*
 * Handles a failed Unit flow by printing the throwable's stack trace; it emits nothing to the
 * collector it receives.
 */
package com.ixbevia.coslove.manager.recovermsg

import kotlinx.coroutines.flow.FlowCollector

internal class LiveMsgRecoverInterceptorRequestPrivateChatAvatarOrNicknameClosure2 : suspend (FlowCollector<Unit>, Throwable) -> Unit {
  public override suspend fun invoke(collector: FlowCollector<Unit>, e: Throwable) {
    e.printStackTrace()
  }
}
