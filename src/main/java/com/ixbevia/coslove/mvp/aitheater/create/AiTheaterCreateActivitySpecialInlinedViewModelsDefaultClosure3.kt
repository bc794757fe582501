/*
 * Produces the CreationExtras for view model creation, using the optional producer's result when a
 * producer is given and the activity's default extras otherwise.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class AiTheaterCreateActivitySpecialInlinedViewModelsDefaultClosure3(private val extrasProducer: (() -> CreationExtras)?,private val activity: ComponentActivity) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // This is null only when no producer was passed, because the producer itself returns a
        // non-null value.
        val factoryPromise = extrasProducer?.invoke()
        if (factoryPromise != null) {
            return factoryPromise
        }

        // Fall back to the activity's own creation extras
        return activity.defaultViewModelCreationExtras
    }
}
