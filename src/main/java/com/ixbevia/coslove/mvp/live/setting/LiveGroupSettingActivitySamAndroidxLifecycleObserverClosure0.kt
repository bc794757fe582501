/*
 * Wraps a Kotlin function as a LiveData Observer, passing each changed value to it. Equality and
 * hash code come from the wrapped function, so two wrappers around one function count as the same
 * observer.
 */
package com.ixbevia.coslove.mvp.live.setting

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LiveGroupSettingActivitySamAndroidxLifecycleObserverClosure0(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): kotlin.Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
