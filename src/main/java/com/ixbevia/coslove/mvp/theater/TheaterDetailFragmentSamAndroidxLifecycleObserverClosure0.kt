/*
 * Adapts a Kotlin function to an androidx Observer and passes each changed value to it; equality
 * and hash follow the wrapped function.
 */
package com.ixbevia.coslove.mvp.theater

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class TheaterDetailFragmentSamAndroidxLifecycleObserverClosure0<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Matches any Observer that is also a FunctionAdapter, so adapters wrapping the same
        // function compare equal.
        return if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
