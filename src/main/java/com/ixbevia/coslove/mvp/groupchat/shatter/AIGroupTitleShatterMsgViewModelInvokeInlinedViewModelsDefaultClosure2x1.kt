/*
 * Supplies the activity's default ViewModelProvider.Factory, read each time it is invoked, as the
 * factory source for a lazily created view model.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class AIGroupTitleShatterMsgViewModelInvokeInlinedViewModelsDefaultClosure2x1(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
