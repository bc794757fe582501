/*
 * Factory producer for a view model lookup that reads the activity's default
 * ViewModelProvider.Factory each time it is invoked, not at construction.
 */
package com.ixbevia.coslove.mvp.live.setting

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class LiveGroupSettingActivitySpecialInlinedViewModelsDefaultClosure(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory{
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
