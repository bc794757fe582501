/*
 * Returns the activity's ViewModelStore on each call, so view models obtained through it are
 * scoped to that activity.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ReqCapsuleDetailShatterCommentViewModelInvokeInlinedViewModelsDefaultClosure2x2(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
