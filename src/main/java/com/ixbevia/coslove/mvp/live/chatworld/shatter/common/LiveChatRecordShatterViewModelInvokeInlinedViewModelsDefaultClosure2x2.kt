/*
 * Supplies the activity's ViewModelStore, so view models obtained through it are scoped to that
 * activity.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class LiveChatRecordShatterViewModelInvokeInlinedViewModelsDefaultClosure2x2(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
