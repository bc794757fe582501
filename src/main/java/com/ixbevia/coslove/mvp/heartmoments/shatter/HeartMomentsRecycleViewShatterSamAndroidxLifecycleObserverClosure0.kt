/*
 * Adapts a Kotlin function to an androidx Observer, forwarding each onChanged value straight to
 * that function.
 */
package com.ixbevia.coslove.mvp.heartmoments.shatter

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class HeartMomentsRecycleViewShatterSamAndroidxLifecycleObserverClosure0(private val function: (Any?) -> Unit) :
    Observer<Any?>,
    FunctionAdapter {
    /**
     * Equality and hashCode both go through the wrapped function, so two wrappers around the same
     * function compare equal and hash alike, which keeps lookups keyed by observer consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return this.functionDelegate == other.functionDelegate
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }
}
