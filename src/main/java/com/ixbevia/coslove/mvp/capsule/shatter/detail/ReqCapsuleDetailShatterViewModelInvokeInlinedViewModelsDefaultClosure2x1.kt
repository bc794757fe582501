/*
 * Hands back the activity's default ViewModelProvider.Factory whenever invoked, acting as the
 * factory producer for obtaining a view model.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ReqCapsuleDetailShatterViewModelInvokeInlinedViewModelsDefaultClosure2x1(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
