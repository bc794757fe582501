package com.ixbevia.coslove.mvp.aitheater.detail.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

// Supplies the activity's store for the comment view model.
class TheaterDetailRecycleViewShatterCommentViewModelInvokeInlinedViewModelsDefaultClosure2x2(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {

    /**
     * Using the activity's store scopes the comment view model to the activity, so it lives as
     * long as that store does.
     */
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
