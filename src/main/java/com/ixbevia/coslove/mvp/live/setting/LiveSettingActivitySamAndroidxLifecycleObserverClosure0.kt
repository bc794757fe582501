/*
 * Wraps a nullable-argument function as a LiveData Observer, forwarding each change to it.
 */
package com.ixbevia.coslove.mvp.live.setting

import androidx.lifecycle.Observer

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class LiveSettingActivitySamAndroidxLifecycleObserverClosure0<T>(private val function:(t:T?)->Unit):
    Observer<T>,
    FunctionAdapter {
    override fun onChanged(t: T) = function(t)
    override fun getFunctionDelegate(): Function<*> =
        function
    /**
     * Equality and hashCode depend only on the wrapped function, so two adapters built around the
     * same function compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else false
    }
    override fun hashCode(): Int = functionDelegate.hashCode()
}
