/*
 * Returns the activity's defaultViewModelProviderFactory on every call. It serves as the factory
 * producer for a view-model lookup scoped to that activity.
 */
package com.ixbevia.coslove.mvp.live.chatprivate.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class PrivateRedPacketShatterRedPacketViewModelInvokeInlinedViewModelsDefaultClosure2x1(private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
