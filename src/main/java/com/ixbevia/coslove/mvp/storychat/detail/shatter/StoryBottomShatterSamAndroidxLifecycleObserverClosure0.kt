/*
 * Adapts a Kotlin function to a lifecycle Observer, passing each onChanged value to it, with
 * equality and hash code taken from the wrapped function.
 */
package com.ixbevia.coslove.mvp.storychat.detail.shatter

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class StoryBottomShatterSamAndroidxLifecycleObserverClosure0(private val function: kotlin.Function1<Any?, Unit>) :
    Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Two wrappers around the same function are equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun onChanged(p0: Any?) {
        function.invoke(p0)
    }

}
