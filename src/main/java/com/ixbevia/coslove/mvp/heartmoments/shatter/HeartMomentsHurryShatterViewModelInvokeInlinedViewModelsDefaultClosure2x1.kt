/*
 * Returns the activity's default ViewModelProvider.Factory, reading it when invoked rather than
 * when this producer is constructed.
 */
package com.ixbevia.coslove.mvp.heartmoments.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * viewModels 默认 Factory 生产器。
 */
class HeartMomentsHurryShatterViewModelInvokeInlinedViewModelsDefaultClosure2x1(
    private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
