package com.ixbevia.coslove.mvp.heartheater.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * ChoiceVm [ViewModelStore] producer.
 *
 * Creates a simple function to get a [ViewModelStore].
 */
class MomentsTheaterContainerShatterChoiceVMInvokeInlinedViewModelsDefaultClosure2x2(private val activity: ComponentActivity) : () -> ViewModelStore {
    /**
     * Reads the store on each call, so the view model lives as long as the activity's store and is
     * shared with anything else using it.
     */
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
