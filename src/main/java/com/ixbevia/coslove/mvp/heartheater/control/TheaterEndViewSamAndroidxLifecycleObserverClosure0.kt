/*
 * Wraps a Kotlin (Any?) -> Unit function as an androidx Observer, passing each onChanged value
 * straight to it, with equality and hashing based on the wrapped function.
 */
package com.ixbevia.coslove.mvp.heartheater.control

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class TheaterEndViewSamAndroidxLifecycleObserverClosure0(private val function: (Any?)->Unit):Observer<Any?>,FunctionAdapter{
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equal only to another Observer that is also a FunctionAdapter and whose delegate equals this
     * wrapped function.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(t:Any?){
        function(t)
    }
}
