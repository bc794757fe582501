/*
 * Reports a chain step's result: continue with a scope, or stop with a reason.
 */
package com.ixbevia.coslove.manager.recovermsg

import kotlinx.coroutines.CoroutineScope

interface MsgRecoverInterceptCallback {
    fun onNext(scope: CoroutineScope)
    fun onInterrupt(msg: String?)
}
