/*
 * Wraps a one-argument function as a LiveData Observer, and onChanged passes each value straight
 * to that function. equals only accepts another Observer that is also a FunctionAdapter, and
 * hashCode matches the function's, so two adapters around the same function count as equal.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.bottom

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer adapter whose equality is based on the wrapped function.
internal class LoadCapsuleShatterSamAndroidxLifecycleObserverClosure0(
    private val function: Function1<Any?, Unit>,
) : Observer<Any?>, FunctionAdapter {

    override operator fun equals(other: Any?): Boolean {
        return other is Observer<*>
            && other is FunctionAdapter
            && functionDelegate == other.functionDelegate
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
