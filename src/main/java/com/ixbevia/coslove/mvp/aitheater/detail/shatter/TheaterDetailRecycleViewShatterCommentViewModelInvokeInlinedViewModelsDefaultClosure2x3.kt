/*
 * Serves as the extras lambda for creating the comment view model, and is re-evaluated each time
 * it is invoked.
 */
package com.ixbevia.coslove.mvp.aitheater.detail.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

// Uses the given extras when present, otherwise the activity's default extras.
class TheaterDetailRecycleViewShatterCommentViewModelInvokeInlinedViewModelsDefaultClosure2x3(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // A null producer and a producer that returns null both fall through to the activity
        // defaults.
        val extras = extrasProducer?.invoke()
        return extras ?: activity.defaultViewModelCreationExtras
    }
}
