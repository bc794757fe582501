/*
 * Wraps a one-argument function as a LiveData observer that forwards each changed value to it,
 * with equality and hashing based on the wrapped function.
 */
package com.ixbevia.coslove.mvp.storychat.detail.shatter

import androidx.lifecycle.Observer

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionAdapter(
    private val function: Function1<Any?, Unit>
) : Observer<Any?>,
    FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        // Any observer that also exposes an equal function delegate counts as equal, even if it is
        // not this class.
        return (other is Observer<*> && other is FunctionAdapter)
                && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
