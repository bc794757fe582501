/*
 * Store producer for a view model lookup that returns the activity's ViewModelStore, read each
 * time it is invoked rather than at construction.
 */
package com.ixbevia.coslove.mvp.live.setting

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class LiveGroupSettingActivitySpecialInlinedViewModelsDefaultClosure2(
    activity: ComponentActivity
) : () -> ViewModelStore {
    private val activity : ComponentActivity = activity
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
