/*
 * Wraps an activity as a no-argument function, so the default factory is read from the activity
 * only when invoked, not when this object is built.
 */
package com.ixbevia.coslove.mvp.heartmoments.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the activity's default [ViewModelProvider.Factory].
 */
class HeartMomentsBottomShatterDetailViewModelInvokeInlinedViewModelsDefaultClosure2x1(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
