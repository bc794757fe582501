/*
 * Adapts a plain function into a LiveData Observer that forwards every change to it. Equality and
 * hash code come from the wrapped function, so two adapters around the same function compare
 * equal.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class AIChatBottomPanelShatterSamAndroidxLifecycleObserverClosure0(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(t: Any?) = function(t)

    override fun equals(other: Any?) = other is Observer<*> && other is FunctionAdapter && this.functionDelegate == other.functionDelegate

    override fun hashCode() = functionDelegate.hashCode()

}
