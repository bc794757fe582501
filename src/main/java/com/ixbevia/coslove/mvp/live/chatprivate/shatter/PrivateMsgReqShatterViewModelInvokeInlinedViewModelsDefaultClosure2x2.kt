/*
 * Produces the activity's ViewModelStore when invoked, so view models obtained through it are
 * scoped to that activity.
 */
package com.ixbevia.coslove.mvp.live.chatprivate.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/** Return a [ViewModelStore]. */
class PrivateMsgReqShatterViewModelInvokeInlinedViewModelsDefaultClosure2x2(@JvmField val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
