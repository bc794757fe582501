/*
 * Gives the CreationExtras for creating a view model. The extrasProducer result is used when both
 * the producer and its value are non-null. Otherwise the activity's defaultViewModelCreationExtras
 * are used.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ChatModelShatterViewModelInvokeInlinedViewModelsDefaultClosure2x3(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val factoryPromise =
            extrasProducer?.invoke()
        return factoryPromise ?: activity.defaultViewModelCreationExtras
    }
}
