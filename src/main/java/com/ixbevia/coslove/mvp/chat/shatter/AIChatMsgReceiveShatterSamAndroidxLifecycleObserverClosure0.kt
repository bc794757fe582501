/*
 * Wraps a Kotlin function as an androidx Observer, and onChanged simply passes each value to it.
 * Equality and hashCode follow the wrapped function, so two wrappers around the same function
 * compare equal.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

class AIChatMsgReceiveShatterSamAndroidxLifecycleObserverClosure0<T>(
    private val function: (data: T?) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Only objects that are both an Observer and a FunctionAdapter can match, and then their
        // delegates are compared.
        return if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(value: T) {
        function(value)
    }
}
