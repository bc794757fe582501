/*
 * Returns the activity's ViewModelStore on each call, so created view models are scoped to that
 * activity.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class AIGroupMsgReqShatterViewModelInvokeInlinedViewModelsDefaultClosure2x2(
    private val activity: ComponentActivity
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore =
        activity.viewModelStore
}
