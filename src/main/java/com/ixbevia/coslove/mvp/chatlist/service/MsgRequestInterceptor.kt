/*
 * One step of the chain. The chain moves on only when process calls the callback's onNext.
 */
package com.ixbevia.coslove.mvp.chatlist.service

import kotlinx.coroutines.CoroutineScope

abstract class MsgRequestInterceptor {
    abstract fun process(scope: CoroutineScope, callback: MsgRequestCallback)
}
