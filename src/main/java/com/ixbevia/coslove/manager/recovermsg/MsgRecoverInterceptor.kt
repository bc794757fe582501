/*
 * The chain moves on only when process calls onNext on its callback.
 */
package com.ixbevia.coslove.manager.recovermsg

import kotlinx.coroutines.CoroutineScope

abstract class MsgRecoverInterceptor {
    abstract fun process(scope: CoroutineScope, callback: MsgRecoverInterceptCallback)
}
