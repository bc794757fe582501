/*
 * Adapts a Kotlin function into a LiveData Observer that forwards each value unchanged.
 */
package com.ixbevia.coslove.mvp.dynamic.shatter

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class DynamicInputCommentImplSamAndroidxLifecycleObserverClosure0(
        private val function: (Any?) -> Unit,
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Equality follows the wrapped function, so separate adapters around one function compare
     * equal, and hashCode agrees with that.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    override fun hashCode() = functionDelegate.hashCode()
}
