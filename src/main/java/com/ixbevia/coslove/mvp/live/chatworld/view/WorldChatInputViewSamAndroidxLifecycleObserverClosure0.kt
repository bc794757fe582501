/*
 * Adapts a one-argument function into an Observer and forwards each value to it. Equality and hash
 * come from the wrapped function, so two wrappers around the same function are equal.
 */
package com.ixbevia.coslove.mvp.live.chatworld.view

import androidx.lifecycle.Observer

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
@Description:自定义 Observer 包装
 */
internal class WorldChatInputViewSamAndroidxLifecycleObserverClosure0(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            // This lets lookups by equality, such as removing an observer, match a wrapper that
            // was created separately.
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
