/*
 * Wraps a function as a LiveData Observer and forwards each changed value to it. Equality and hash
 * code follow the wrapped function, so two wrappers around the same function count as the same
 * observer.
 */
package com.ixbevia.coslove.mvp.capsule.create.shatter

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class CapsuleSaveShatterSamAndroidxLifecycleObserverClosure0(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        this.function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) functionDelegate == other.functionDelegate else false
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
