/*
 * Wraps a one-argument function as a LiveData Observer and forwards each changed value to it.
 */
package com.ixbevia.coslove.mvp.record

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class SoundRecordActivitySamAndroidxLifecycleObserverClosure0 internal constructor(private val function: Function1<Any?, Unit>) : 
        Observer<Any?>, FunctionAdapter {
    
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
    
    override fun getFunctionDelegate(): kotlin.Function<*> = function
    
    /**
     * Two wrappers are equal when they wrap the same function, so removing an observer through a
     * new wrapper of that function still matches; hashCode uses the same delegate.
     */
    final override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }
    
    final override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
