/*
 * Supplier that returns the activity's defaultViewModelProviderFactory, read again each time it is
 * invoked.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class AIChatMsgReceiveShatterViewModelInvokeInlinedViewModelsDefaultClosure2x1(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
