package com.ixbevia.coslove.mvp.chat.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Supplier that returns the activity's viewModelStore, read again each time it is invoked.
 */
class AIChatMsgReceiveShatterViewModelInvokeInlinedViewModelsDefaultClosure2x2(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
