/*
 * Supplies the view-model factory for an activity-scoped view model by returning the activity's
 * default factory each time it is called.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class GroupCreateChatShatterViewModelInvokeInlinedViewModelsDefaultClosure2x1(private val activity: ComponentActivity) :
    Lambda<ViewModelProvider.Factory>(0),
    Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
