/*
 * Supplies the activity's ViewModelStore when asked, so ViewModels stay scoped to that activity.
 */
package com.ixbevia.coslove.mvp.record

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class SoundRecordActivitySpecialInlinedViewModelsDefaultClosure2(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
