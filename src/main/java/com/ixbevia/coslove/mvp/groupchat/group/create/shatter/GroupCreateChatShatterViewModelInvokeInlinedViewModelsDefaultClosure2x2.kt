/*
 * Supplies the activity's ViewModelStore, so view models obtained with it are kept in that
 * activity's store.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class GroupCreateChatShatterViewModelInvokeInlinedViewModelsDefaultClosure2x2(private val activity: ComponentActivity) :
    Lambda<ViewModelStore>(0),
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
