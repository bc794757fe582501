/*
 * Adapts a Kotlin function to a LiveData Observer and passes each value from onChanged straight to
 * it. Through FunctionAdapter, equality follows the wrapped function, so two adapters built around
 * the same lambda count as the same observer.
 */
package com.ixbevia.coslove.widget.dialog

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class CompleteUserInfoDialogSamAndroidxLifecycleObserverClosure0<T>(private val function: (T) -> Unit) :
    Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) {
        function(value)
    }

    // Two adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    /**
     * Hashes the same delegate that equals compares, so adapters that are equal also hash alike.
     */
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
