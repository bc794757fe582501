/*
 * Produces CreationExtras for view-model creation: the supplied producer's result when there is
 * one, otherwise the activity's default extras.
 */
package com.ixbevia.coslove.mvp.capsule.create.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CapsuleSaveShatterViewModelInvokeInlinedViewModelsDefaultClosure2x3(private val extrasProducer: (() -> CreationExtras)?, private val activity: ComponentActivity) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A null producer and a producer returning null both fall through to the activity
        // defaults.
        val localInvoke = { extrasProducer?.invoke()?.let { return@let it } }.invoke()
        return localInvoke ?: activity.defaultViewModelCreationExtras
    }
}
