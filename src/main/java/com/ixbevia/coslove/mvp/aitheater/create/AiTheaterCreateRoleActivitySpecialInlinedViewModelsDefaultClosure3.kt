/*
 * Supplies CreationExtras for view model creation, using the caller's extras producer first and
 * the activity's defaults otherwise.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class AiTheaterCreateRoleActivitySpecialInlinedViewModelsDefaultClosure3(private val extrasProducer: (() -> CreationExtras?)?,private val activity: ComponentActivity) :
    () -> CreationExtras {

    override fun invoke(): CreationExtras {
        return if (extrasProducer != null) {
            // A producer that returns null falls back to the defaults, just as if no producer had
            // been given.
            extrasProducer.invoke() ?: activity.defaultViewModelCreationExtras
        } else {
            activity.defaultViewModelCreationExtras
        }
    }
}
