/*
 * Adapts a lambda to an androidx Observer so that LiveData values are handed to the lambda.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

// Wraps a function as a lifecycle Observer; equality follows the wrapped function
internal class WorldBulletinShatterSamAndroidxLifecycleObserverClosure0(
    private val function: (Any?) -> Unit
) :
    Observer<Any?>, FunctionAdapter {
    /**
     * Only an Observer that also implements FunctionAdapter can match; any other object, including
     * null, gives false.
     */
    override fun equals(other: Any?) = when (other) {
        is Observer<*> -> if (other is FunctionAdapter) functionDelegate == other.functionDelegate else false
        else -> false
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode() = functionDelegate.hashCode()

    /**
     * Every value, null included, goes straight to the lambda.
     */
    override fun onChanged(t: Any?) = function.invoke(t)
}
