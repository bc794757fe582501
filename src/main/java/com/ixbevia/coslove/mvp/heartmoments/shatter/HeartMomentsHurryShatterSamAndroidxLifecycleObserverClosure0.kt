/*
 * Wraps a Kotlin function as a lifecycle Observer and forwards each value to it. Equality and
 * hashing go by the wrapped function, so two wrappers around the same lambda compare equal.
 */
package com.ixbevia.coslove.mvp.heartmoments.shatter

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Kotlin lambda 到 Java Observer 的轻量适配器。
 */
internal class HeartMomentsHurryShatterSamAndroidxLifecycleObserverClosure0<T : Any>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean =
        other is Observer<*> &&
            other is FunctionAdapter &&
            functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()
}
