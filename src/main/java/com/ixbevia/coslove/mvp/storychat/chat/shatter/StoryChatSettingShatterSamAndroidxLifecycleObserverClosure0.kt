/*
 * Wraps a Kotlin (T) -> Unit function as an androidx.lifecycle Observer and forwards each value
 * from onChanged to that function.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class StoryChatSettingShatterSamAndroidxLifecycleObserverClosure0<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) {
        function(value)
    }

    /**
     * Two adapters are equal when they wrap the same function, and hashCode uses that same
     * function so it stays consistent with equals.
     */
    override fun equals(other: Any?): Boolean {
        return (other is Observer<*>) && (other is FunctionAdapter) && functionDelegate == other.functionDelegate
    }

    override fun hashCode() = functionDelegate.hashCode()

}
