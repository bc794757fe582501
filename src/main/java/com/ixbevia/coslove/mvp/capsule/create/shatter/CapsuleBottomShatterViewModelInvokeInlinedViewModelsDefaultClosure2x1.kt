/*
 * Supplies the activity's default ViewModelProvider.Factory on each call, for use as a lazy
 * factory producer when a view model is obtained.
 */
package com.ixbevia.coslove.mvp.capsule.create.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class CapsuleBottomShatterViewModelInvokeInlinedViewModelsDefaultClosure2x1(val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
