/*
 * Wraps a Kotlin function as a LiveData Observer. Equality and hashing follow the wrapped
 * function, so two wrappers of one function count as equal, for example when an observer is
 * removed.
 */
package com.ixbevia.coslove.mvp.aitheater.play.manager

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class PlayControlManagerSamAndroidxLifecycleObserverClosure0<V>(
    private val function: (V) -> Unit
) : Observer<V>,
    FunctionAdapter {

    override fun onChanged(t: V) {
        function(t)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean = other is Observer<*> &&
        other is FunctionAdapter &&
        functionDelegate == other.functionDelegate

    override fun hashCode() = functionDelegate.hashCode()

}
