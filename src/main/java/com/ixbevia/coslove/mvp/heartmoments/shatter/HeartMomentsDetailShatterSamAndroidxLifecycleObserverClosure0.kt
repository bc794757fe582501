/*
 * Wraps a function taking Any? as a lifecycle Observer, so each value passed to onChanged goes
 * straight to that function.
 */
package com.ixbevia.coslove.mvp.heartmoments.shatter

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/** Adapts a Kotlin lambda to a lifecycle Observer. */
internal class HeartMomentsDetailShatterSamAndroidxLifecycleObserverClosure0(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality is by wrapped function, and it also accepts any other Observer that is a
     * FunctionAdapter over the same delegate.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    /**
     * Hashes the delegate so that adapters that are equal also hash alike.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()
}
