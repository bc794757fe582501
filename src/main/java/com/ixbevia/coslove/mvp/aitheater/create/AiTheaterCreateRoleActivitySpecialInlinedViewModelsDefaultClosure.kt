/*
 * Factory producer that reads the activity's default ViewModelProvider.Factory at each call
 * instead of capturing it once.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class AiTheaterCreateRoleActivitySpecialInlinedViewModelsDefaultClosure(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
