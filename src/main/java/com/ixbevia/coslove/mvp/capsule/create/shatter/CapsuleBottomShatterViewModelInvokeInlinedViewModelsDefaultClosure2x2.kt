/*
 * Supplies the activity's ViewModelStore on each call, so a view model lookup can read the store
 * lazily.
 */
package com.ixbevia.coslove.mvp.capsule.create.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class CapsuleBottomShatterViewModelInvokeInlinedViewModelsDefaultClosure2x2(val activity: ComponentActivity) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
