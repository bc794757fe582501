/*
 * Returns the activity's default ViewModelProvider.Factory on each call, for use wherever a
 * factory producer is expected.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class AIChatItemPopViewOptViewModelInvokeInlinedViewModelsDefaultClosure2x1(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {

    override fun invoke(
    ): ViewModelProvider.Factory =
        activity.defaultViewModelProviderFactory

}
