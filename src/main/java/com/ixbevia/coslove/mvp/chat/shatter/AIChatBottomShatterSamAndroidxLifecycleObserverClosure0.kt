/*
 * Wraps a (Any?) -> Unit function as an androidx Observer that forwards each change to it, with
 * equality and hash taken from the wrapped function, so two wrappers of one function compare
 * equal.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class AIChatBottomShatterSamAndroidxLifecycleObserverClosure0(private val function: (Any?)->Unit):Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Any other Observer that is also a FunctionAdapter matches when its delegate equals this
        // one's, whatever its concrete class.
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
