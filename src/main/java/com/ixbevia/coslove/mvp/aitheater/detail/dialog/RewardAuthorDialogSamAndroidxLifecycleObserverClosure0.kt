/*
 * Adapts a (Any?)->Unit function to a lifecycle Observer, forwarding each onChanged value to it.
 */
package com.ixbevia.coslove.mvp.aitheater.detail.dialog

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class RewardAuthorDialogSamAndroidxLifecycleObserverClosure0(private val function: (Any?)->Unit):Observer<Any?>, FunctionAdapter{
     override fun getFunctionDelegate(): Function<*> = function

     /**
      * Equality and hash both come from the wrapped function, so two wrappers around one function
      * are interchangeable as keys.
      */
     override fun equals(other: Any?): Boolean {
         return if (other is Observer<*> && other is FunctionAdapter) functionDelegate == other.functionDelegate else false
     }

     override fun hashCode(): Int {
         return functionDelegate.hashCode()
     }

     override fun onChanged(t: Any?) {
         function.invoke(t)
     }

 }
