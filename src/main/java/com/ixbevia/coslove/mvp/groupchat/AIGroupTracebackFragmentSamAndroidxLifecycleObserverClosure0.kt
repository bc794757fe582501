/*
 * Wraps a Kotlin function as a lifecycle Observer, passing each changed value straight to it.
 */
package com.ixbevia.coslove.mvp.groupchat

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class AIGroupTracebackFragmentSamAndroidxLifecycleObserverClosure0<T>(private val function: Function1<T, Unit>) : Observer<T>, FunctionAdapter {
    override fun onChanged(p0: T) {
        function(p0)
    }

    /**
     * Equality and hashCode both follow the wrapped function, so two wrappers of the same function
     * match.
     */
    override fun equals(other: Any?): Boolean {
        return if (other !is Observer<*> || other !is FunctionAdapter) false
        else getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
