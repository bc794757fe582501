/*
 * Acts as a catch action for a Unit flow, ending the callback with null and printing the error
 * without emitting anything.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.ixbevia.coslove.callback.IntimacyCallBack

import kotlinx.coroutines.flow.FlowCollector

internal class IntimacyErrorHandler(
    private val back: IntimacyCallBack?
) : suspend (FlowCollector<Unit>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>, error: Throwable) {
        back?.onEnd(null)
        error.printStackTrace()
    }
}
