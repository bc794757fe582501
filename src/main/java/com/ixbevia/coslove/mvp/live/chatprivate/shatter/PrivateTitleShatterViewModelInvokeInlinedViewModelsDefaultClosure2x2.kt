/*
 * Hands back the activity's viewModelStore on each call, so resolved view models share the
 * activity's store.
 */
package com.ixbevia.coslove.mvp.live.chatprivate.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class PrivateTitleShatterViewModelInvokeInlinedViewModelsDefaultClosure2x2(private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
