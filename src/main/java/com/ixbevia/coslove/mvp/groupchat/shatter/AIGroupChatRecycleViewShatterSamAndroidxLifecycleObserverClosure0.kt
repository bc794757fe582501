/*
 * Wraps a function as a LiveData Observer that forwards each changed value to it. Its equality and
 * hash follow the wrapped function, so two wrappers around the same function compare equal.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 把函数包装成Observer
 */
internal class AIGroupChatRecycleViewShatterSamAndroidxLifecycleObserverClosure0(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Only another Observer that is also a FunctionAdapter with an equal delegate counts as equal.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }

    /**
     * The hash comes from the same delegate, keeping it consistent with equals.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()
}
