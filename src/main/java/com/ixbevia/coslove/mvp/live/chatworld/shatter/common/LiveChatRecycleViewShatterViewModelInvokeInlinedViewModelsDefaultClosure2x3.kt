/*
 * Produces CreationExtras for creating a view model: the producer's result when a producer is
 * given and it returns non-null, otherwise the activity's default extras.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class LiveChatRecycleViewShatterViewModelInvokeInlinedViewModelsDefaultClosure2x3(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
