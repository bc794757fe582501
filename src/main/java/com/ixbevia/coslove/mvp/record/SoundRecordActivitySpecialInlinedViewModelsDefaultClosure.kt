/*
 * Supplies the activity's default ViewModel factory when asked, so the factory is read lazily and
 * not when the closure is built.
 */
package com.ixbevia.coslove.mvp.record

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class SoundRecordActivitySpecialInlinedViewModelsDefaultClosure(private val activity: ComponentActivity) : 
        Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
