/*
 * Returns the activity's default ViewModelProvider.Factory when invoked, so the factory is read
 * only when a view-model lookup asks for it.
 */
package com.ixbevia.coslove.mvp.chat

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ChatDetailActivitySpecialInlinedViewModelsDefaultClosure(private val thisViewModels:ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return thisViewModels.defaultViewModelProviderFactory
    }
}
