/*
 * Supplies a ViewModel factory by reading the activity's default factory on each call, not at
 * construction.
 */
package com.ixbevia.coslove.mvp.dynamic.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DynamicDetailBottomShatterLikeViewModelInvokeInlinedViewModelsDefaultClosure2x1(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }

}
