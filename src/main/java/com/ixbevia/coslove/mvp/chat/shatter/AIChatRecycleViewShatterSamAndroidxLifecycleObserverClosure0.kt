/*
 * Wraps a Kotlin function as a lifecycle Observer that forwards each value to it.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class AIChatRecycleViewShatterSamAndroidxLifecycleObserverClosure0<T>(private val function: (t: T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(t: T) {
        function(t)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Hash and equality come from the wrapped function, so two wrappers around one function
     * compare equal.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }
}
