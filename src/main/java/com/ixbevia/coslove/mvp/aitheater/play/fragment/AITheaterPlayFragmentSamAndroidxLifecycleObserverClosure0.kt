/*
 * Adapts a (Any?) -> Unit function to a LiveData Observer, and onChanged passes each value to it.
 * equals and hashCode use the wrapped function, so two wrappers around the same function are equal
 * and hash alike.
 */
package com.ixbevia.coslove.mvp.aitheater.play.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 将函数适配为 LiveData 的 Observer
 */
internal class AITheaterPlayFragmentSamAndroidxLifecycleObserverClosure0(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        // Both interfaces are needed. A plain Observer that is not a FunctionAdapter is never
        // equal.
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
        function(value)
    }
}
