/*
 * Adapts a Kotlin function to an androidx Observer that hands every changed value straight to that
 * function.
 */
package com.ixbevia.coslove.mvp.storychat.create

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observers are equal if and only if the wrapped functions are equal
internal class CreateStoryFragmentSamAndroidxLifecycleObserverClosure0<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }
    override fun equals(other: Any?): Boolean {
        // Both interfaces are required, since only a FunctionAdapter exposes a functionDelegate to
        // compare.
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        val functionThis = this.functionDelegate
        val functionThat = other.functionDelegate
        return functionThis == functionThat
    }
    /**
     * Hashes the same delegate that equals compares, so equal wrappers share a hash code.
     */
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
    // FunctionAdapter
    override fun getFunctionDelegate(): Function<*> = function
}
