/*
 * Hands back the activity's defaultViewModelProviderFactory on each call, acting as the factory
 * producer for an activity-scoped view-model lookup.
 */
package com.ixbevia.coslove.mvp.live.chatprivate.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class PrivateTitleShatterViewModelInvokeInlinedViewModelsDefaultClosure2x1(private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
