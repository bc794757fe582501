/*
 * Supplies the activity's default ViewModel factory as a no-argument function, so this shatter's
 * view models are created through the activity.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class AIChatBottomPanelShatterViewModelInvokeInlinedViewModelsDefaultClosure2x1 (private val activity : ComponentActivity) : () -> ViewModelProvider.Factory{

    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory

}
