/*
 * Supplies the activity's default ViewModelProvider.Factory when invoked, so a view model lookup
 * builds its instance with the activity's own factory.
 */
package com.ixbevia.coslove.mvp.storychat.create.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class CreateStoryInfoShatterrViewModelInvokeInlinedViewModelsDefaultClosure2x1(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
