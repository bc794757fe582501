/*
 * Returns the wrapped activity's ViewModelStore on each call, so the store is read only when a
 * lookup needs it.
 */
package com.ixbevia.coslove.mvp.chat

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ChatDetailActivitySpecialInlinedViewModelsDefaultClosure2(private val thisViewModels:ComponentActivity):()->ViewModelStore {
    override fun invoke(): ViewModelStore {
        return thisViewModels.viewModelStore
    }

}
