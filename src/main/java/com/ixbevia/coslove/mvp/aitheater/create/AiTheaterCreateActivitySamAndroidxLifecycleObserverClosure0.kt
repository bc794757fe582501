package com.ixbevia.coslove.mvp.aitheater.create

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a Kotlin function to a lifecycle Observer by passing each onChanged value straight to it.
 * Equality and hash come from the wrapped function, so two adapters around the same function
 * compare equal.
 */
internal class AiTheaterCreateActivitySamAndroidxLifecycleObserverClosure0(private val function:(Any?)->Unit):Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Any other Observer that is also a FunctionAdapter counts as equal when its delegate matches,
     * even if it belongs to another class.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else
            false
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
