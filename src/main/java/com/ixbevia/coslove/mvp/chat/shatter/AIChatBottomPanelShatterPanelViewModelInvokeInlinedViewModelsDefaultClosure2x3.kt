/*
 * Produces the creation extras for the panel view model lookup. A supplied producer takes
 * precedence; when it is null, the activity's default extras are used.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class AIChatBottomPanelShatterPanelViewModelInvokeInlinedViewModelsDefaultClosure2x3(private val extrasProducer: (() -> CreationExtras)?, private val activity: ComponentActivity) :
    () -> CreationExtras {

    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras

}
