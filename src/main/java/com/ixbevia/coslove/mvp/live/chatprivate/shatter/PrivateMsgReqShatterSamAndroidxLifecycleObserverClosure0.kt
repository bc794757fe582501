/*
 * Adapts a one-argument Kotlin function to a LiveData Observer and forwards each onChanged value
 * to that function.
 */
package com.ixbevia.coslove.mvp.live.chatprivate.shatter

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/** Wraps a [Function1] of one parameter into an [Observer]. */
internal class PrivateMsgReqShatterSamAndroidxLifecycleObserverClosure0(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Two adapters are equal when they wrap the same function, so a fresh wrapper of the same
     * lambda matches an observer already registered; hashCode follows the same rule.
     */
    override fun equals(other: Any?): Boolean {
          return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
