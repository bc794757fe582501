/*
 * Returns the activity's ViewModelStore, looked up each time it is invoked rather than when this
 * producer is created.
 */
package com.ixbevia.coslove.mvp.heartmoments.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * viewModels 默认 ViewModelStore 生产器。
 */
class HeartMomentsHurryShatterViewModelInvokeInlinedViewModelsDefaultClosure2x2(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
