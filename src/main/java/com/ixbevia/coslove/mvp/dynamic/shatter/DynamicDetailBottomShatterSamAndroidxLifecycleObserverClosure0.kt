/*
 * Adapts a Kotlin function into an androidx Observer: onChanged passes each value to the wrapped
 * function, while equality and hashing are based on that same function.
 */
package com.ixbevia.coslove.mvp.dynamic.shatter

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class DynamicDetailBottomShatterSamAndroidxLifecycleObserverClosure0(private val function: Function1<Any?, Unit>) :
    Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Equal only to another Observer that is also a FunctionAdapter wrapping an equal function.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.functionDelegate
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        // Taken from the same delegate as equals, so equal adapters hash alike.
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(p0: Any?) {
        function.invoke(p0)
    }
}
