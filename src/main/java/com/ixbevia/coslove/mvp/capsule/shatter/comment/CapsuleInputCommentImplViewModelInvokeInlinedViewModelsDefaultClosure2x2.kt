/*
 * Returns the activity's ViewModelStore when invoked, so view models obtained through it live in
 * that activity's store.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.comment

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class CapsuleInputCommentImplViewModelInvokeInlinedViewModelsDefaultClosure2x2(
    private val activity: ComponentActivity
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
