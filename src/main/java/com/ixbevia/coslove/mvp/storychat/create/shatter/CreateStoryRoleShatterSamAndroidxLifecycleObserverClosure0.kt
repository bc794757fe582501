/*
 * Wraps a function as a LiveData Observer and forwards each changed value to it.
 */
package com.ixbevia.coslove.mvp.storychat.create.shatter

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class CreateStoryRoleShatterSamAndroidxLifecycleObserverClosure0(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Two adapters count as equal when they wrap the same function, so one lambda is seen as one
     * observer, for example when it is removed; hashCode matches this.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
