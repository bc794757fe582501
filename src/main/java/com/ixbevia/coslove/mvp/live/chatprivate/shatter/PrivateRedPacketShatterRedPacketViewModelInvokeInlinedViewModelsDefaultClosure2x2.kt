/*
 * Returns the activity's viewModelStore on every call. View models resolved through it therefore
 * live in the activity's store.
 */
package com.ixbevia.coslove.mvp.live.chatprivate.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class PrivateRedPacketShatterRedPacketViewModelInvokeInlinedViewModelsDefaultClosure2x2(private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
