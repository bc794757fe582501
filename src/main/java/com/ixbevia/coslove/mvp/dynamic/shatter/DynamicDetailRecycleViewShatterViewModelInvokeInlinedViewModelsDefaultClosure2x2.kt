/*
 * Returns the activity's ViewModelStore when invoked, so ViewModels resolved through it are scoped
 * to that activity.
 */
package com.ixbevia.coslove.mvp.dynamic.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class DynamicDetailRecycleViewShatterViewModelInvokeInlinedViewModelsDefaultClosure2x2(private val activity: ComponentActivity) : () -> ViewModelStore{
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
