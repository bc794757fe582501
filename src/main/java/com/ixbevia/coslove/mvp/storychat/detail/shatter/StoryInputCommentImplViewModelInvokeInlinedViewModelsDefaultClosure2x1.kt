/*
 * Supplies the activity's default ViewModelProvider.Factory, read from the activity on each invoke
 * rather than captured at construction.
 */
package com.ixbevia.coslove.mvp.storychat.detail.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class StoryInputCommentImplViewModelInvokeInlinedViewModelsDefaultClosure2x1(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
