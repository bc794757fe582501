package com.ixbevia.coslove.mvp.heartheater.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * DetailShatterVm factory producer.
 *
 * Creates a simple function to get a [ViewModelProvider.Factory].
 */
class MomentsTheaterDetailShatterViewModelInvokeInlinedViewModelsDefaultClosure2x1(
                                     private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    /**
     * Returns the activity's default factory on every call, matching the activity's other view
     * models.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
