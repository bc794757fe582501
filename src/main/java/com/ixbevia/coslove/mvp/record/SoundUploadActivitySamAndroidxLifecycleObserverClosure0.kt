/*
 * Wraps a plain function as a LiveData Observer and passes each changed value straight to it.
 */
package com.ixbevia.coslove.mvp.record

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/** 将函数适配为 Observer */
internal class SoundUploadActivitySamAndroidxLifecycleObserverClosure0(
    private val function: (Any?) -> Unit,
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Equality and hash follow the wrapped function, so two wrappers around the same function
     * compare equal.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
