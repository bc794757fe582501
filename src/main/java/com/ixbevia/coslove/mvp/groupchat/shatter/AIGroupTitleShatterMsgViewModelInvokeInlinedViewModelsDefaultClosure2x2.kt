/*
 * Supplies the activity's ViewModelStore, so a view model created through it is scoped to that
 * activity.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class AIGroupTitleShatterMsgViewModelInvokeInlinedViewModelsDefaultClosure2x2(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
