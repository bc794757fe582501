/*
 * Supplies the activity's default ViewModel factory lazily, read only when invoked, for a
 * viewModels-style delegate.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class CreateGroupChatActivitySpecialInlinedViewModelsDefaultClosure constructor(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
