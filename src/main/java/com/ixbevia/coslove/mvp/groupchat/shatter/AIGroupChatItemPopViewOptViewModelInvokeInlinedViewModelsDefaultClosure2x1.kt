/*
 * Supplies the activity's default ViewModelProvider.Factory each time it is invoked, as a
 * no-argument function object returning that factory.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class AIGroupChatItemPopViewOptViewModelInvokeInlinedViewModelsDefaultClosure2x1(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
         return activity.defaultViewModelProviderFactory
    }
}
