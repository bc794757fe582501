/*
 * Returns the activity's ViewModelStore on each call, so view models made with it live in that
 * activity's scope.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class AIChatItemPopViewOptViewModelInvokeInlinedViewModelsDefaultClosure2x2(
    private val activity: ComponentActivity
) : () -> ViewModelStore {

    override fun invoke(
    ): ViewModelStore =
        activity.viewModelStore

}
