/*
 * Returns the activity's ViewModelStore when called, so view models resolved through it are scoped
 * to that activity.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class WorldMsgReqShatterViewModelInvokeInlinedViewModelsDefaultClosure2x2(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
