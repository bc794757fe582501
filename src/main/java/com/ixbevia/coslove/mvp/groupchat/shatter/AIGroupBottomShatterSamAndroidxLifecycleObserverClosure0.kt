/*
 * Wraps a plain function as a lifecycle Observer, forwarding each changed value to it unchanged
 * and exposing the function as its delegate.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class AIGroupBottomShatterSamAndroidxLifecycleObserverClosure0(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?): Unit = function.invoke(value)

    /**
     * Equality and hashing follow the wrapped function, so two wrappers around the same function
     * compare equal and hash alike.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) functionDelegate == other.functionDelegate else false

    override fun hashCode(): Int = functionDelegate.hashCode()
}
