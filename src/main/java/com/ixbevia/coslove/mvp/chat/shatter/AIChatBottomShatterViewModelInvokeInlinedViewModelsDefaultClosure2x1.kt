/*
 * Returns the activity's default ViewModelProvider.Factory, read on each call rather than captured
 * when the object is built.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class AIChatBottomShatterViewModelInvokeInlinedViewModelsDefaultClosure2x1(private val activity: ComponentActivity): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
