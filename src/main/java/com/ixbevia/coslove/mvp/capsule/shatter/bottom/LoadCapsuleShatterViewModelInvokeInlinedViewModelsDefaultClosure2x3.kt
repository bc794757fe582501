/*
 * Supplies creation extras for view-model creation. It returns extrasProducer's result when a
 * producer is given, and the activity's default creation extras when extrasProducer is null.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.bottom

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class LoadCapsuleShatterViewModelInvokeInlinedViewModelsDefaultClosure2x3(
    private val extrasProducer: Function0<CreationExtras>?,
    private val activity: ComponentActivity,
) : Function0<CreationExtras> {

    override operator fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
