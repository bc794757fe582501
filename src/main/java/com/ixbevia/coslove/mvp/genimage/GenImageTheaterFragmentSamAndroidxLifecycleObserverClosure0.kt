/*
 * Adapts a Kotlin function to an androidx Observer and passes each onChanged value to it. Equality
 * and hash code follow the wrapped function, so two adapters around one function count as the same
 * observer.
 */
package com.ixbevia.coslove.mvp.genimage

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class GenImageTheaterFragmentSamAndroidxLifecycleObserverClosure0<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    // Two adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        // The other object must be both an Observer and a FunctionAdapter; any other type is
        // unequal.
        return if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else false
    }

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun onChanged(value: T) {
        function(value)
    }
}
