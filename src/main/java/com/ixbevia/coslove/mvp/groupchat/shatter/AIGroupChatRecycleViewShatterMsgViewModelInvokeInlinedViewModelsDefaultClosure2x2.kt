/*
 * Supplies the activity's ViewModelStore on demand, so ViewModels obtained through it are scoped
 * to that activity.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class AIGroupChatRecycleViewShatterMsgViewModelInvokeInlinedViewModelsDefaultClosure2x2(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
