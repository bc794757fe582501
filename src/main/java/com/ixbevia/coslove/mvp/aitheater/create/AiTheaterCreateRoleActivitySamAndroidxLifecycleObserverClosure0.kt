/*
 * Lets a plain Kotlin function be registered where an androidx Observer is needed. Each value that
 * onChanged receives goes straight to the wrapped function, and equality is judged by that
 * function.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Adapts a Kotlin function to a lifecycle Observer, comparing by the wrapped function.
internal class AiTheaterCreateRoleActivitySamAndroidxLifecycleObserverClosure0(private val function: (Any?) -> Unit) :
    Observer<Any?>,
    FunctionAdapter {
    /**
     * Exposes the wrapped function so that equals and hashCode can compare it against other
     * adapters.
     */
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Two adapters wrapping the same function count as equal, so a new adapter built around an
     * existing function matches the earlier one.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    /**
     * Derived from the same delegate, which keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
