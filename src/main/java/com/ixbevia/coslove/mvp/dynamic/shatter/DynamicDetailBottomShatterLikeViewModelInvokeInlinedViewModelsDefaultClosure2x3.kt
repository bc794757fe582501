/*
 * Produces CreationExtras for ViewModel creation, preferring a caller-supplied producer over the
 * activity defaults.
 */
package com.ixbevia.coslove.mvp.dynamic.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class DynamicDetailBottomShatterLikeViewModelInvokeInlinedViewModelsDefaultClosure2x3(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        // A null producer falls back to defaultViewModelCreationExtras; otherwise the producer's
        // result is returned unchanged.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }

}
