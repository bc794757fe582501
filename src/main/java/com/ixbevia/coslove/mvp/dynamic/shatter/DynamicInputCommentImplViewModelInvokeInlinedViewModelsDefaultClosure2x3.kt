/*
 * Produces the CreationExtras used when creating a view model, taking them from an optional
 * producer or else from the activity's defaults.
 */
package com.ixbevia.coslove.mvp.dynamic.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class DynamicInputCommentImplViewModelInvokeInlinedViewModelsDefaultClosure2x3(
    private val extrasProducer: (() -> CreationExtras)?,
    private val thisViewModels: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Falls back only when no producer was supplied.
        return extrasProducer?.invoke() ?: thisViewModels.defaultViewModelCreationExtras
    }
}
