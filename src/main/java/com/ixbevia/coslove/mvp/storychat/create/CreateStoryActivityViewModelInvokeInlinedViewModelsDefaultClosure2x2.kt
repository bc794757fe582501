/*
 * Turns an activity into a zero-argument producer of its ViewModelStore, read only when invoke is
 * called.
 */
package com.ixbevia.coslove.mvp.storychat.create

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

// Supplies the activity's view model store
class CreateStoryActivityViewModelInvokeInlinedViewModelsDefaultClosure2x2(
    private val activity: ComponentActivity) : Function0<ViewModelStore> {
    /**
     * Each call asks the activity afresh.
     */
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
