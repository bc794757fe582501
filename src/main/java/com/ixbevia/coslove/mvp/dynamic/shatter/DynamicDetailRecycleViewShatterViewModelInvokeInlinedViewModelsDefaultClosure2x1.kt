/*
 * Supplies the activity's default ViewModelProvider factory each time it is called, for use when
 * creating a ViewModel lazily.
 */
package com.ixbevia.coslove.mvp.dynamic.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DynamicDetailRecycleViewShatterViewModelInvokeInlinedViewModelsDefaultClosure2x1(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory{
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
