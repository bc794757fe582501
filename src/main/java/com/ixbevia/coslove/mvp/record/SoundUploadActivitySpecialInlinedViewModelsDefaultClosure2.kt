/*
 * Returns the activity's ViewModelStore, read from the activity each time it is invoked.
 */
package com.ixbevia.coslove.mvp.record

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/** ComponentActivity.getViewModelStore() 的 Producer 接口实现 */
class SoundUploadActivitySpecialInlinedViewModelsDefaultClosure2(private val activity: ComponentActivity) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = activity.viewModelStore
}
