/*
 * Adapts a Kotlin lambda to a LiveData Observer, passing each onChanged value straight to it.
 * Equality and hash come from the wrapped function, so two adapters around the same lambda are
 * treated as one observer.
 */
package com.ixbevia.coslove.mvp.aitheater.play.conversation

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer 的 Lambda 适配器
 */
internal class AIRoleConversationFragmentSamAndroidxLifecycleObserverClosure0<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Only objects that are both an Observer and a FunctionAdapter can compare equal; anything
        // else gives false.
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
