/*
 * Returns the activity's ViewModelStore when invoked, so the store is looked up at use time.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class CreateGroupChatActivitySpecialInlinedViewModelsDefaultClosure2 constructor(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
