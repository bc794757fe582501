/*
 * Wraps a (Any?) -> Unit function as a LiveData Observer whose equality and hash come from the
 * wrapped function, so two wrappers of one function compare equal.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class AIGroupMsgReqShatterSamAndroidxLifecycleObserverClosure0(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter &&
                functionDelegate == other.functionDelegate

    override fun hashCode(): Int =
        functionDelegate.hashCode()

    override fun onChanged(o: Any?) {
        function(o)
    }
}
