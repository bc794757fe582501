/*
 * Wraps a ComponentActivity as a zero-argument producer, so the factory is fetched only when
 * invoke runs.
 */
package com.ixbevia.coslove.mvp.storychat.create

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

// Supplies the activity's default view model factory
class CreateStoryActivityViewModelInvokeInlinedViewModelsDefaultClosure2x1(
    private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    /**
     * Nothing is cached here; each call reads the activity again.
     */
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
