/*
 * Wraps a one-argument Kotlin function as an androidx Observer, so a plain function can be
 * registered wherever an Observer is expected. Equality and hash code both come from the wrapped
 * function. Two adapters around the same function therefore match, and removal can find an
 * observer that was registered through a different adapter instance.
 */
package com.ixbevia.coslove.mvp.videocall.dialog

internal class CallRemindDialogSamAndroidxLifecycleObserverClosure0<T> constructor(private val function: kotlin.Function1<T,kotlin.Unit>) : androidx.lifecycle.Observer<T>, kotlin.jvm.internal.FunctionAdapter {
    public override fun equals(other: kotlin.Any?): kotlin.Boolean {
        // Only another Observer that is also a FunctionAdapter can be equal; any other object,
        // including null, gives false.
        return if (other is androidx.lifecycle.Observer<*> && other is kotlin.jvm.internal.FunctionAdapter) function.equals(other.getFunctionDelegate()) else false
    }

    public override fun getFunctionDelegate(): kotlin.Function<*> {
        return function
    }

    public override fun hashCode(): kotlin.Int {
        return function.hashCode()
    }

    /**
     * Each value delivered to the observer is passed straight to the function.
     */
    public override fun onChanged(p0: T): kotlin.Unit {
        return function.invoke(p0)
    }
}
