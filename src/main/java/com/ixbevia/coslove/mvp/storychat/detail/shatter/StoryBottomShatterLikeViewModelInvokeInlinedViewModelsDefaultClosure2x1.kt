/*
 * Supplies the given activity's default ViewModelProvider.Factory each time it is invoked, serving
 * as a factory producer.
 */
package com.ixbevia.coslove.mvp.storychat.detail.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class StoryBottomShatterLikeViewModelInvokeInlinedViewModelsDefaultClosure2x1(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }

}
