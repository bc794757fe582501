/*
 * Adapts a Kotlin function to a LiveData Observer, passing each onChanged value straight to that
 * function.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class GiftPanelDialogSamAndroidxLifecycleObserverClosure0<T>(private val function: (T) -> Unit) :
    Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality and hash depend only on the wrapped function, so two wrappers around the same
     * function compare equal.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(t: T) {
        function(t)
    }

}
