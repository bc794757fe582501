/*
 * Adapts a Kotlin one-argument function to a LiveData Observer that forwards each change to it;
 * equality and hash code come from the wrapped function, so two adapters over the same function
 * compare equal.
 */
package com.ixbevia.coslove.mvp.capsule.create.shatter

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class CapsuleBottomShatterSamAndroidxLifecycleObserverClosure0<T>(private val function: Function1<T?, Unit>) :
    Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        // Only another Observer that also exposes a function delegate can match.
        other !is Observer<*> || other !is FunctionAdapter -> false
        else -> functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int = functionDelegate.hashCode()
    override fun getFunctionDelegate(): Function<*> = function
}
