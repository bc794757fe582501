/*
 * Supplies the activity's ViewModelStore on demand, so view models fetched through it are scoped
 * to that activity.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class DeleteMultiMsgShatterViewModelInvokeInlinedViewModelsDefaultClosure2x2(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }

}
