/*
 * Lets a plain lambda stand in for an androidx Observer, passing each emitted value straight to
 * it.
 */
package com.ixbevia.coslove.mvp.live.chatprivate.view

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a Kotlin function to a LiveData [Observer]; equality follows the wrapped function.
 */
internal class PrivateChatInputViewSamAndroidxLifecycleObserverClosure0<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> =
        function

    override fun onChanged(value: T) {

        function.invoke(value)

    }

    /**
     * Adapters that wrap equal lambdas are themselves equal, so a fresh wrapper of the same lambda
     * matches one already registered.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

}
