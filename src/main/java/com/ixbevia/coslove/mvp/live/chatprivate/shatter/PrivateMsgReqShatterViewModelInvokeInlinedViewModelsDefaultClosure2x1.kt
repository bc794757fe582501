/*
 * Produces the activity's default ViewModelProvider.Factory each time it is invoked, reading it
 * from the activity at call time rather than when the wrapper is constructed.
 */
package com.ixbevia.coslove.mvp.live.chatprivate.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/** Return a [ViewModelProvider.Factory] instance. */
class PrivateMsgReqShatterViewModelInvokeInlinedViewModelsDefaultClosure2x1(@JvmField val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
