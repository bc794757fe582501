/*
 * Returns the given activity's ViewModelStore on each call, so ViewModels obtained through it
 * share the activity's scope.
 */
package com.ixbevia.coslove.mvp.groupchat.group.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(private val activity: ComponentActivity): () -> ViewModelStore{
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
