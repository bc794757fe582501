/*
 * When invoked, returns the activity's ViewModelStore, so role view models live and are shared at
 * activity scope.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class AIChatBottomPanelShatterRoleOptViewModelInvokeInlinedViewModelsDefaultClosure2x2(private val activity : ComponentActivity) : () -> ViewModelStore{

    override fun invoke(): ViewModelStore = activity.viewModelStore

}
