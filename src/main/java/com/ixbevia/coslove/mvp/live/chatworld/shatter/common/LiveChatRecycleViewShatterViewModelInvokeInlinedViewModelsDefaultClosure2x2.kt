/*
 * Returns the activity's ViewModelStore, so view models obtained through it are kept for the
 * activity's lifetime.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class LiveChatRecycleViewShatterViewModelInvokeInlinedViewModelsDefaultClosure2x2(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
