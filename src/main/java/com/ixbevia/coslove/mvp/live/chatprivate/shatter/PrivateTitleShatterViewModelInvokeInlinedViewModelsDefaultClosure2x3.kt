/*
 * Provides CreationExtras for a view-model lookup. A supplied extrasProducer takes priority;
 * otherwise the activity's defaultViewModelCreationExtras are used.
 */
package com.ixbevia.coslove.mvp.live.chatprivate.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class PrivateTitleShatterViewModelInvokeInlinedViewModelsDefaultClosure2x3(private val extrasProducer: (() -> CreationExtras)?,
                                   private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Only a null extrasProducer triggers the fallback, since the producer's return type is
        // non-null.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
