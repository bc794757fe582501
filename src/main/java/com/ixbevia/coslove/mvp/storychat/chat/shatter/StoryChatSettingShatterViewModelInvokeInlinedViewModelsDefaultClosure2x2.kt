/*
 * On each call, returns the activity's ViewModelStore, so the store is looked up when invoked
 * rather than at construction.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class StoryChatSettingShatterViewModelInvokeInlinedViewModelsDefaultClosure2x2(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }

}
