/*
 * Lets a plain function serve as a LiveData Observer by passing each onChanged value straight to
 * the wrapped function.
 */
package com.ixbevia.coslove.mvp.search

// Observer adapter around a function; equality and hash follow the wrapped function
class SearchGroupFragmentSamAndroidxLifecycleObserverClosure0(private val function: (Any?)->Unit) :
    androidx.lifecycle.Observer<Any?>,
    kotlin.jvm.internal.FunctionAdapter {
    /**
     * The other object must implement both Observer and FunctionAdapter, so two wrappers of the
     * same function instance count as the same observer.
     */
    override fun equals(other: Any?): Boolean {
        return other is androidx.lifecycle.Observer<*> && other is kotlin.jvm.internal.FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): kotlin.Function<*> = function

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(t: Any?) =
        function(t)

}
