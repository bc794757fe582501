package com.ixbevia.coslove.mvp.dynamic.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class DynamicInputCommentImplViewModelInvokeInlinedViewModelsDefaultClosure2x2(
    /**
     * A reference to the [ComponentActivity]. The ViewModelProvider will be scoped to this
     * Activity.
     */
    private val thisViewModels: ComponentActivity,
) : () -> ViewModelStore {
    /**
     * The store is looked up lazily on each call, so ViewModels live and die with this activity's
     * store.
     */
    override fun invoke(): ViewModelStore {
        return thisViewModels.viewModelStore
    }
}
