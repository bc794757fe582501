/*
 * Adapts a (Any?) -> Unit function into a lifecycle Observer that forwards every changed value to
 * that function.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class AiTheaterPublishActivitySamAndroidxLifecycleObserverClosure0( private val function: ((Any?) -> Unit)) : Observer<Any?>, FunctionAdapter {
    /**
     * Equality and hashing depend only on the wrapped function, so two adapters around the same
     * function compare equal and hash alike.
     */
    override fun equals(other: Any?) = if (other is Observer<*> && other is FunctionAdapter) this.getFunctionDelegate() == other.getFunctionDelegate() else false
    override fun getFunctionDelegate(): Function<*> = this.function
    override fun hashCode() = this.getFunctionDelegate().hashCode()
    override fun onChanged(value: Any?) = this.function.invoke(value)
}
