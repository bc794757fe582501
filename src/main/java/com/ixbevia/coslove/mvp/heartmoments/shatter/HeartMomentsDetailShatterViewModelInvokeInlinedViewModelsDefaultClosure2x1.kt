/*
 * Supplies the given activity's default ViewModelProvider.Factory, reading the property on each
 * call rather than when constructed.
 */
package com.ixbevia.coslove.mvp.heartmoments.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class HeartMomentsDetailShatterViewModelInvokeInlinedViewModelsDefaultClosure2x1(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
