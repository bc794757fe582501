/*
 * Hands back the activity's ViewModelStore whenever invoked, keeping the resulting view models
 * tied to that activity.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ReqCapsuleDetailShatterViewModelInvokeInlinedViewModelsDefaultClosure2x2(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
