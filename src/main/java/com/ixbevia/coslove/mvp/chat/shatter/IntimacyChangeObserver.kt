/*
 * Wraps a function as a LiveData Observer whose equality follows the wrapped function, so wrappers
 * around one function instance match.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/** 将函数适配为 LiveData 的 Observer。 */
class IntimacyChangeObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Equal only to a FunctionAdapter observer with an equal delegate; hashCode uses that same
        // delegate.
        return (other is Observer<*>) && (other is FunctionAdapter) &&
            (functionDelegate == other.functionDelegate)
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(o: Any?) = function.invoke(o)
}
