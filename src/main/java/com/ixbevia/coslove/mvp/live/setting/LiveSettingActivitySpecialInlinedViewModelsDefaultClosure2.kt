/*
 * Returns the activity's ViewModelStore when invoked, reading it at call time rather than at
 * construction.
 */
package com.ixbevia.coslove.mvp.live.setting

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class LiveSettingActivitySpecialInlinedViewModelsDefaultClosure2(private val activity: ComponentActivity):()-> ViewModelStore{
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
