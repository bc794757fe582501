/*
 * Adapts a plain function into an androidx Observer by forwarding each changed value, so
 * registering or removing it behaves like using the function itself.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import androidx.lifecycle.Observer

internal class AIChatTopShatterSamAndroidxLifecycleObserverClosure0(
    private val function: (Any?) -> Unit,
): Observer<Any?> {

    override fun onChanged(value: Any?) {
        function(value)
    }

    //包装同一函数的观察者视为相等
    override fun equals(other: Any?): Boolean {
        return other is AIChatTopShatterSamAndroidxLifecycleObserverClosure0 && function == other.function
    }

    /**
     * Hashes on the function alone, which keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }
}
