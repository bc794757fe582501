/*
 * Supplier of CreationExtras that uses the given producer when one was passed in, and otherwise
 * falls back to the activity's default creation extras.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class AIChatMsgReceiveShatterViewModelInvokeInlinedViewModelsDefaultClosure2x3(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
): () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The fallback is chosen only when the producer itself is null, since the producer's
        // result is non-null.
        return extrasProducer?.invoke()
            ?: activity.defaultViewModelCreationExtras
    }
}
