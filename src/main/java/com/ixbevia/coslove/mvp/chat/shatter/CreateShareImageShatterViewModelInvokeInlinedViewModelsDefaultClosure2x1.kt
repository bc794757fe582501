/*
 * Returns the activity's default ViewModelProvider.Factory on each call, so view models are built
 * with the host activity's factory.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * 宿主默认ViewModel工厂
 */
class CreateShareImageShatterViewModelInvokeInlinedViewModelsDefaultClosure2x1(private val activity: ComponentActivity)
    : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
