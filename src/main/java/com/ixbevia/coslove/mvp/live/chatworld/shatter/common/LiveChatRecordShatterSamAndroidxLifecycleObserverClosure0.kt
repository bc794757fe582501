/*
 * Wraps a one-argument function as a LiveData Observer, passing each changed value to it
 * unchanged.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LiveChatRecordShatterSamAndroidxLifecycleObserverClosure0(private val function: Function1<Any?, Unit>): Observer<Any?>,FunctionAdapter {

    /**
     * Two adapters are equal when they wrap the same function, so a new wrapper around that
     * function matches an earlier one.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
