/*
 * Adapts a Kotlin function to a LiveData Observer that forwards each changed value to it. Equality
 * and hash code follow the wrapped function, so two adapters around the same function count as the
 * same observer, for example when one is removed.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.detail

import androidx.lifecycle.Observer

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class ReqCapsuleDetailShatterSamAndroidxLifecycleObserverClosure0(
    private val function: (it: Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = function
}
