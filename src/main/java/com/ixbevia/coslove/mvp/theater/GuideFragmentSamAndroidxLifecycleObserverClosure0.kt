/*
 * Wraps a Kotlin function as a LiveData Observer. Equality and hash code go through the wrapped
 * function, so two adapters around the same function count as the same observer.
 */
package com.ixbevia.coslove.mvp.theater

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class GuideFragmentSamAndroidxLifecycleObserverClosure0(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {
        override fun onChanged(value: Any?) {
            function(value)
        }

        override fun getFunctionDelegate(): Function<*> = function

        override fun equals(other: Any?): Boolean =
            other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

        override fun hashCode(): Int = functionDelegate.hashCode()
    }
