/*
 * Returns the activity's default ViewModel factory each time it is called, to serve as the factory
 * producer when a view model is resolved.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class WorldMsgReqShatterViewModelInvokeInlinedViewModelsDefaultClosure2x1(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
