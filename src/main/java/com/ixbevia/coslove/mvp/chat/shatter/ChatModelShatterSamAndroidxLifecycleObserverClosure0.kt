/*
 * Wraps a Kotlin function as a lifecycle Observer. Equality and hash code follow the wrapped
 * function, so two wrappers around one function compare equal, and removing an observer works even
 * with a different wrapper instance.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ChatModelShatterSamAndroidxLifecycleObserverClosure0<T : Any>(private val function: (T?) -> Unit) : Observer<T>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        return this === other || (other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate)
    }

    override fun hashCode() = functionDelegate.hashCode()
}
