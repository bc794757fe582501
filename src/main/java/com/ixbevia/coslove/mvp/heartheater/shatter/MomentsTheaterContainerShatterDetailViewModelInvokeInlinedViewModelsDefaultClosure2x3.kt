/*
 * Supplies the CreationExtras for a DetailViewModel lookup, taking them from the caller's producer
 * when one is given and otherwise from the activity's defaults.
 */
package com.ixbevia.coslove.mvp.heartheater.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class MomentsTheaterContainerShatterDetailViewModelInvokeInlinedViewModelsDefaultClosure2x3(
                             private val extrasProducer: (() -> CreationExtras?)?,
                             private val activity: ComponentActivity)
    : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The activity defaults also apply when a producer exists but returns null.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
