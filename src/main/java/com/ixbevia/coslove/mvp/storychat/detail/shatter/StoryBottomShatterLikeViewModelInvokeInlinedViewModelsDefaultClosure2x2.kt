/*
 * Returns the given activity's ViewModelStore on each call, reading it at invocation time rather
 * than at construction.
 */
package com.ixbevia.coslove.mvp.storychat.detail.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class StoryBottomShatterLikeViewModelInvokeInlinedViewModelsDefaultClosure2x2(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }

}
