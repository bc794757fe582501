/*
 * Adapts a one-argument Kotlin function to a LiveData Observer, passing each emitted value
 * straight to it.
 */
package com.ixbevia.coslove.mvp.videocall

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Wraps a Kotlin function as a LiveData Observer; equality follows the wrapped function.
internal class VideoCallingActivitySamAndroidxLifecycleObserverClosure0(private val function: Function1<Any?, Unit>): Observer<Any?>, FunctionAdapter {
    /**
     * Any Observer that is also a FunctionAdapter counts as equal when its wrapped function is
     * equal, so two wrappers of one function match.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    override fun getFunctionDelegate(): Function<*> =
        function

    /**
     * Hash follows the wrapped function, matching equals.
     */
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

}
