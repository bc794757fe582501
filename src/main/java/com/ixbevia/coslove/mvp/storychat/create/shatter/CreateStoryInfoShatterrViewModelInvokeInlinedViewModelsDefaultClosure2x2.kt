/*
 * Returns the activity's ViewModelStore when invoked, so view models are kept in, and shared
 * through, the activity's scope.
 */
package com.ixbevia.coslove.mvp.storychat.create.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class CreateStoryInfoShatterrViewModelInvokeInlinedViewModelsDefaultClosure2x2(private val activity: ComponentActivity) :
    () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
