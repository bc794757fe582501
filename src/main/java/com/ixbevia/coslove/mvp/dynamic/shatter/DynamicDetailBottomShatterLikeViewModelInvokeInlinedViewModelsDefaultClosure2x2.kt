/*
 * Supplies the activity's ViewModelStore lazily, reading it each time invoke runs rather than when
 * constructed.
 */
package com.ixbevia.coslove.mvp.dynamic.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class DynamicDetailBottomShatterLikeViewModelInvokeInlinedViewModelsDefaultClosure2x2(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }

}
