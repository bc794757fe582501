/*
 * Supplies the activity's default ViewModel factory on demand, reading it at each call instead of
 * capturing it once.
 */
package com.ixbevia.coslove.mvp.record

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/** ComponentActivity.getDefaultViewModelProviderFactory() 的 Producer 接口实现 */
class SoundUploadActivitySpecialInlinedViewModelsDefaultClosure(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
