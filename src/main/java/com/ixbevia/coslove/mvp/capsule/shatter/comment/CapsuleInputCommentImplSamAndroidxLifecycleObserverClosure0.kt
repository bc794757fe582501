/*
 * Adapts a Kotlin function to the androidx Observer interface, passing each changed value straight
 * to that function.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.comment

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class CapsuleInputCommentImplSamAndroidxLifecycleObserverClosure0(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Equality and hashCode both go by the wrapped function, so a new adapter around the same
     * function matches an earlier one when it is looked up.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter)
            getFunctionDelegate() == other.getFunctionDelegate()
        else false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

}
