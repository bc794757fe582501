package com.ixbevia.coslove.mvp.heartheater.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * DetailVm [ViewModelStore] producer.
 *
 * Creates a simple function to get a [ViewModelStore].
 */
class MomentsTheaterContainerShatterDetailViewModelInvokeInlinedViewModelsDefaultClosure2x2(
                             private val activity: ComponentActivity)
    : () -> ViewModelStore
{
    // Scopes the view model to the activity's store, so it is shared with anything else asking the
    // same activity.
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
