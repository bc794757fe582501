/*
 * Produces CreationExtras for creating a ViewModel: the optional producer's result when it gives
 * one, otherwise the activity's default creation extras.
 */
package com.ixbevia.coslove.mvp.storychat.detail.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class StoryBottomShatterLikeViewModelInvokeInlinedViewModelsDefaultClosure2x3(
    private val extrasProducer: (() -> CreationExtras)?, private val activity: ComponentActivity
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()
        // A null producer or a null result both fall back.
        if (extras != null)
            return extras
        return activity.defaultViewModelCreationExtras
    }

}
