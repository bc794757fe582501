/*
 * Yields creation extras from extrasProducer when it is given and returns non-null, otherwise the
 * activity's defaults, so invoke never returns null.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class EnergyShatterViewModelInvokeInlinedViewModelsDefaultClosure2x3(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
