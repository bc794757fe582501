/*
 * Adapts a Kotlin function to a LiveData Observer, passing each changed value straight to that
 * function.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class CreateShareVideoShatterSamAndroidxLifecycleObserverClosure0(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Two adapters are equal when they wrap the same function, so a new adapter around an already
     * registered function matches it. Observers that are not adapters never match.
     */
    override fun equals(other: Any?): Boolean {
        val thisFunction = functionDelegate
        val thatFunction =
            (other as? Observer<*>)?.let { o -> (o as? FunctionAdapter)?.functionDelegate }
        return thatFunction != null && thisFunction == thatFunction
    }

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun onChanged(value: Any?) = function(value)

}
