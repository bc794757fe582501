/*
 * Lazily supplies the activity's default ViewModelProvider.Factory; the property is read only when
 * invoke runs, not at construction.
 */
package com.ixbevia.coslove.mvp.live.setting

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class LiveSettingActivitySpecialInlinedViewModelsDefaultClosure(private val activity: ComponentActivity):()->ViewModelProvider.Factory{
    override fun invoke(): ViewModelProvider.Factory =activity.defaultViewModelProviderFactory
}
