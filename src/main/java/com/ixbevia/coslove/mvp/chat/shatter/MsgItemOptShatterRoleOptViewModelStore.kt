/*
 * Returns the activity's ViewModelStore on each invoke, so ViewModels obtained through it live in
 * the activity's store.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * [ViewModelStore] of the [activity][activity].
 */
class MsgItemOptShatterRoleOptViewModelStore(private val activity: ComponentActivity) :
        Function0<ViewModelStore> {

    override operator fun invoke(): ViewModelStore = activity.viewModelStore
}
