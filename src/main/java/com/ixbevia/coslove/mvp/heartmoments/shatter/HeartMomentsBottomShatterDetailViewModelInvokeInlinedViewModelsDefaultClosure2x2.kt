/*
 * Holds an activity and reads its ViewModelStore only at call time, on every invoke.
 */
package com.ixbevia.coslove.mvp.heartmoments.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the activity's [ViewModelStore].
 */
class HeartMomentsBottomShatterDetailViewModelInvokeInlinedViewModelsDefaultClosure2x2(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
