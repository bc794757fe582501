/*
 * Supplies CreationExtras for ViewModel creation.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class AIGroupChatRecycleViewShatterMsgViewModelInvokeInlinedViewModelsDefaultClosure2x3(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    /**
     * A given producer wins; when the producer is absent or returns null, the activity's default
     * extras are used.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
