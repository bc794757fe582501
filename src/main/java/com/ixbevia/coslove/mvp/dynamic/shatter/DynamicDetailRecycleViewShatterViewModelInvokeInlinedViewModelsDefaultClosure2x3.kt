/*
 * Lazily supplies CreationExtras for a view model, preferring a caller-given producer over the
 * activity's defaults.
 */
package com.ixbevia.coslove.mvp.dynamic.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class DynamicDetailRecycleViewShatterViewModelInvokeInlinedViewModelsDefaultClosure2x3(
    private val extrasProducer: (() -> CreationExtras)?,
    private val thisViewModels: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Only a null producer triggers the fallback, since a set producer always returns non-null
        // extras.
        return extrasProducer?.invoke() ?: thisViewModels.defaultViewModelCreationExtras
    }

}
