/*
 * Wraps a function as an androidx Observer that passes each changed value to it.
 */
package com.ixbevia.coslove.mvp.aitheater.detail.shatter

import androidx.lifecycle.Observer

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * 自定义Observer
 */
 class TheaterDetailRecycleViewShatterSamAndroidxLifecycleObserverClosure0(val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    /**
     * Hash and equality follow the wrapped function, so two wrappers around equal functions count
     * as equal.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun equals(other: Any?): Boolean {
        // The other object counts as equal only if it is both an Observer and a FunctionAdapter.
        return other is Observer<*> && other is FunctionAdapter &&
                functionDelegate == other.functionDelegate
    }
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(p0: Any?) {
        function.invoke(p0)
    }

}
