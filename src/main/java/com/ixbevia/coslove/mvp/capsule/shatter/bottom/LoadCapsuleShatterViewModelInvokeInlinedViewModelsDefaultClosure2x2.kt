/*
 * Returns the activity's ViewModelStore, so view models kept in it are scoped to that activity.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.bottom

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class LoadCapsuleShatterViewModelInvokeInlinedViewModelsDefaultClosure2x2(
    private val activity: ComponentActivity,
) : Function0<ViewModelStore> {

    override operator fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
