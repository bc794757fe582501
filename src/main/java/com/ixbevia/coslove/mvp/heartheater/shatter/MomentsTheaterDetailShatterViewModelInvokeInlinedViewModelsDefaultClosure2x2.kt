package com.ixbevia.coslove.mvp.heartheater.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * DetailShatterVm [ViewModelStore] producer.
 *
 * Creates a simple function to get a [ViewModelStore].
 */
class MomentsTheaterDetailShatterViewModelInvokeInlinedViewModelsDefaultClosure2x2(
                                    private val activity: ComponentActivity)
    : () -> ViewModelStore
{
    // Scopes the view model to the activity's store, so every lookup from the same activity shares
    // it.
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
