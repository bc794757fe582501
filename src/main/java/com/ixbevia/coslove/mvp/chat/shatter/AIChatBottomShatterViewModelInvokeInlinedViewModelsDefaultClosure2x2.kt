/*
 * Returns the activity's ViewModelStore on each call, so view models kept there live as long as
 * that store.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class AIChatBottomShatterViewModelInvokeInlinedViewModelsDefaultClosure2x2(private val activity: ComponentActivity): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
