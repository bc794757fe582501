/*
 * Wraps a one-argument function as a LiveData Observer that passes each changed value to it.
 * Equality and hash follow the wrapped function, so two wrappers of one function count as one
 * observer.
 */
package com.ixbevia.coslove.mvp.aitheater.detail.shatter

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class TheaterInputCommentImplSamAndroidxLifecycleObserverClosure0<T>(private val function: Function1<T, Unit>) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean = other is Observer<*> &&
            other is FunctionAdapter &&
            functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun onChanged(value: T): Unit = function(value)
}
