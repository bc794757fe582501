/*
 * Supplies the activity's default ViewModelProvider.Factory each time it is invoked, so the
 * factory is read at call time, not at construction.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Factory producer for the dynamic view model.
 */
class MsgItemOptShatterDynamicViewModelInvokeInlinedViewModelsDefaultClosure2x1(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
