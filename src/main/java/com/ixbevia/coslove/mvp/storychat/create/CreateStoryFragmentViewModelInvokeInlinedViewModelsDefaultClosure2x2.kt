/*
 * Wraps a ComponentActivity as a zero-argument producer that fetches its ViewModelStore lazily.
 */
package com.ixbevia.coslove.mvp.storychat.create

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

// Supplies the activity's view model store
class CreateStoryFragmentViewModelInvokeInlinedViewModelsDefaultClosure2x2(
    private val activity: ComponentActivity) : Function0<ViewModelStore> {
    /**
     * Each call reads the activity's store afresh.
     */
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
