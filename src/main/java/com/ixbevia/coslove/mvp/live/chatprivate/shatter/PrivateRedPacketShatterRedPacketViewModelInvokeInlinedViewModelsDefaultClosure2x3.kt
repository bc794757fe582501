/*
 * Supplies CreationExtras for a view-model lookup. A caller-given extrasProducer wins; otherwise
 * the activity's defaultViewModelCreationExtras are used.
 */
package com.ixbevia.coslove.mvp.live.chatprivate.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class PrivateRedPacketShatterRedPacketViewModelInvokeInlinedViewModelsDefaultClosure2x3(private val extrasProducer: (() -> CreationExtras)?,
                                       private val activity: ComponentActivity) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The fallback applies only when extrasProducer itself is null, because its result is
        // non-null.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
