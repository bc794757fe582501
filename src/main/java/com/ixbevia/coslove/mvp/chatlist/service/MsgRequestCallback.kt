/*
 * Receives the results of an interceptor chain. onNext continues or finishes the chain, and
 * onInterrupt stops it with a message. The start and complete hooks do nothing by default.
 */
package com.ixbevia.coslove.mvp.chatlist.service

import kotlinx.coroutines.CoroutineScope

interface MsgRequestCallback {
    fun onNext(scope: CoroutineScope)
    fun onInterrupt(msg: String?)
    fun onInterceptorStart(interceptor: MsgRequestInterceptor, index: Int) {
    }

    fun onInterceptorComplete(interceptor: MsgRequestInterceptor, index: Int) {
    }
}
