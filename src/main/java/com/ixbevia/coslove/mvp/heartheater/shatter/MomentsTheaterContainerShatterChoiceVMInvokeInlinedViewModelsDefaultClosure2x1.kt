package com.ixbevia.coslove.mvp.heartheater.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * ChoiceVm factory producer.
 *
 * Creates a simple function to get a [ViewModelProvider.Factory].
 */
class MomentsTheaterContainerShatterChoiceVMInvokeInlinedViewModelsDefaultClosure2x1(
                              private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    /**
     * Returns the activity's own default factory on each call, so view models built through it get
     * the same construction as the activity's other view models.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
