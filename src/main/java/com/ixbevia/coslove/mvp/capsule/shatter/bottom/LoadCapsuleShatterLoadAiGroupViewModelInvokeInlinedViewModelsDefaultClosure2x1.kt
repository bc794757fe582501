/*
 * Returns the activity's default ViewModelProvider.Factory on each call, so creating a view model
 * falls back to the activity's own factory.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.bottom

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class LoadCapsuleShatterLoadAiGroupViewModelInvokeInlinedViewModelsDefaultClosure2x1(
    private val activity: ComponentActivity,
) : Function0<ViewModelProvider.Factory> {

    override operator fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
