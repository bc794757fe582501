package com.ixbevia.coslove.mvp.dynamic.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DynamicInputCommentImplViewModelInvokeInlinedViewModelsDefaultClosure2x1(
    /**
     * A reference to the [ComponentActivity]. The ViewModelProvider will be scoped to this
     * Activity.
     */
    private val thisViewModels: ComponentActivity,
    ) : () -> ViewModelProvider.Factory {
    /**
     * The factory is read on each call, so it always comes from the activity's current default
     * factory.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return thisViewModels.defaultViewModelProviderFactory
    }
}
