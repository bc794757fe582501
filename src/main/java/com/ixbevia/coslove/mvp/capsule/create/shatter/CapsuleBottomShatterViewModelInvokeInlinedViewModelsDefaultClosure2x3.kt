/*
 * Yields creation extras for a view model: the producer's result when a producer is given,
 * otherwise the activity's default creation extras.
 */
package com.ixbevia.coslove.mvp.capsule.create.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CapsuleBottomShatterViewModelInvokeInlinedViewModelsDefaultClosure2x3(val extrasProducer: (() -> CreationExtras)?, val activity: ComponentActivity) :
    Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
