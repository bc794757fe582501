/*
 * Adapts a Kotlin function to a LiveData Observer, passing each changed value straight to that
 * function.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class StoryChatItemPlayShatterSamAndroidxLifecycleObserverClosure0(private val function: (t: Any?) -> Unit): Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Two adapters count as equal when they wrap the same function object, and hashCode matches
     * that, so they act as one observer key.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }
}
