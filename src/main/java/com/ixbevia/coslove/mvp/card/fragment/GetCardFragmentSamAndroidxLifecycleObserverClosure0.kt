/*
 * Wraps a Kotlin function as a LiveData Observer, forwarding each value to it.
 */
package com.ixbevia.coslove.mvp.card.fragment

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class GetCardFragmentSamAndroidxLifecycleObserverClosure0(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
	override fun onChanged(value: Any?) {
		function(value)
	}

	override fun getFunctionDelegate(): Function<*> = function

	/**
	 * Equality and hash use the wrapped function, so two adapters around the same function match
	 * each other.
	 */
	override fun equals(other: Any?): Boolean =
		(other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate)

	override fun hashCode(): Int = functionDelegate.hashCode()
}
