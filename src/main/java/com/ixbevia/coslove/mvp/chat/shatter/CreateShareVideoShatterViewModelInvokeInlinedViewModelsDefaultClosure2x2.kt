/*
 * Returns the activity's ViewModelStore on each call, so view models created through it are held
 * by that activity.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * 宿主ViewModel仓库
 */
class CreateShareVideoShatterViewModelInvokeInlinedViewModelsDefaultClosure2x2(private val activity: ComponentActivity)
    : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
