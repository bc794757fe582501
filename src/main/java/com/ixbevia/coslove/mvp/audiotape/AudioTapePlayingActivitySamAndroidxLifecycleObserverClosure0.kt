/*
 * Adapts a Kotlin function into a LiveData Observer. onChanged forwards each value to the
 * function. Equality and hashing use the wrapped function, so two wrappers around the same
 * function compare equal and hash alike.
 */
package com.ixbevia.coslove.mvp.audiotape

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class AudioTapePlayingActivitySamAndroidxLifecycleObserverClosure0<V> internal constructor(private val function: (V) -> Unit) :
    Observer<V>, FunctionAdapter {
    override fun equals(o: Any?): Boolean {
        // Any other Observer that is also a FunctionAdapter is equal when it wraps an equal
        // function, even if it is a different wrapper class.
        return if (o is Observer<*> && o is FunctionAdapter) {
            functionDelegate == o.functionDelegate
        } else false
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(o: V) {
        function.invoke(o)
    }

}
