/*
 * Gives the CreationExtras for view model creation: the producer's result when a producer was
 * passed, otherwise the activity's default extras.
 */
package com.ixbevia.coslove.mvp.storychat.create.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreateStoryRoleShatterViewModelInvokeInlinedViewModelsDefaultClosure2x3(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
