/*
 * Yields CreationExtras from the given producer if one exists, else the activity's defaults; the
 * producer's result is non-null, so the fallback covers only a missing producer.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class AIChatBottomShatterViewModelInvokeInlinedViewModelsDefaultClosure2x3(private val extraProducer : (()->CreationExtras)?,private val activity: ComponentActivity): () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extraProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
