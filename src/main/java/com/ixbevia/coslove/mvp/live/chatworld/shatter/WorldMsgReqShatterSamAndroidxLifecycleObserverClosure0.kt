/*
 * Wraps a plain function as an androidx Observer and passes each value it gets to that function.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer 适配器，按所包装的函数判断相等
 */
internal class WorldMsgReqShatterSamAndroidxLifecycleObserverClosure0(
    private val function: (o: Any?) -> Unit,
) : Observer<Any?>, FunctionAdapter {

    /**
     * Two adapters are equal when they wrap the same function. This lets an observer made from
     * that function instance match the one added earlier, and hashCode uses the same delegate so
     * it stays consistent with equals.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(o: Any?) {
        function(o)
    }
}
