package com.ixbevia.coslove.mvp.aitheater.detail.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

// Supplies the activity's default factory for the comment view model.
class TheaterDetailRecycleViewShatterCommentViewModelInvokeInlinedViewModelsDefaultClosure2x1(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {

    /**
     * Read each time this is invoked, so the factory comes from the activity at that moment rather
     * than when this object was built.
     */
    override fun invoke(): ViewModelProvider.Factory =
        activity.defaultViewModelProviderFactory
}
