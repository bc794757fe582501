/*
 * Wraps a Kotlin function as a lifecycle Observer and passes each changed value straight to it.
 */
package com.ixbevia.coslove.mvp.heartmoments

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a Kotlin function to a lifecycle [Observer].
 */
internal class HeartMomentsActivitySamAndroidxLifecycleObserverClosure0<T>(private val function: (T) -> Unit) :
    Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) = function(value)
    /**
     * Two wrappers are equal only when the other object is also a function-adapting Observer with
     * an equal delegate; hashCode uses the same delegate so it agrees with this.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) functionDelegate == other.functionDelegate else false
    override fun hashCode(): Int = functionDelegate.hashCode()
    override fun getFunctionDelegate(): Function<*> = function
}
