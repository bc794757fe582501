package com.ixbevia.coslove.mvp.heartheater.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * VoiceVm [ViewModelStore] producer.
 *
 * Creates a simple function to get a [ViewModelStore].
 */
class MomentsTheaterContainerShatterVoiceVMInvokeInlinedViewModelsDefaultClosure2x2(private val activity: ComponentActivity) : () -> ViewModelStore {
    /**
     * Ties the view model's lifetime to the activity's store, sharing it with other users of that
     * store.
     */
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
