/*
 * Wraps a ComponentActivity as a zero-argument producer whose factory is fetched only when invoke
 * runs.
 */
package com.ixbevia.coslove.mvp.storychat.create

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

// Supplies the activity's default view model factory
class CreateStoryFragmentViewModelInvokeInlinedViewModelsDefaultClosure2x1(
    private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    /**
     * Nothing is cached; each call reads the activity again.
     */
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
